/*
 * Generic page wrapper: a data list plus PageInfo metadata.
 */
package cn.dorridor.engoo.network;

import com.google.gson.annotations.Expose;

import java.util.List;

public final class PagedResponse<T> {
  @Expose
  public List<T> data;

  @Expose
  public PageInfo info;
}
