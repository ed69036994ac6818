package cn.dorridor.engoo.network;

public final class IdResponse {
  /**
   * Boxed Long, so a response without id yields null rather than 0.
   */
  @com.google.gson.a.a_2
  public Long id;
}
