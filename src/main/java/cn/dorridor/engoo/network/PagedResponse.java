package cn.dorridor.engoo.network;

import java.util.List;

public final class PagedResponse<T> {
  /**
   * data is null, not empty, when the response has no data field.
   */
  @com.google.gson.a.a_2
  public List<T> data;

  @com.google.gson.a.a_2
  public PageInfo info;
}
