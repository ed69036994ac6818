/*
 * Paging metadata; Gson fills it from total_count and has_next.
 */
package cn.dorridor.engoo.network;

import com.google.gson.annotations.Expose;

public final class PageInfo {
  @Expose
  public Integer totalCount;

  @Expose
  public boolean hasNext;
}
