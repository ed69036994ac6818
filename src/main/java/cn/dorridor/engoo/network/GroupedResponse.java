/*
 * Response whose data is a map that keeps key order, plus paging info.
 */
package cn.dorridor.engoo.network;

import com.google.gson.annotations.Expose;

import java.util.LinkedHashMap;

public final class GroupedResponse<K, V> {
  @Expose
  public LinkedHashMap<K, V> data;

  @Expose
  public PageInfo info;
}
