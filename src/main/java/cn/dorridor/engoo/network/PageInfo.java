package cn.dorridor.engoo.network;

public final class PageInfo {
  /**
   * totalCount is boxed, so a missing field stays null; hasNext defaults to false.
   */
  @com.google.gson.a.a_2
  public Integer totalCount;

  @com.google.gson.a.a_2
  public boolean hasNext;
}
