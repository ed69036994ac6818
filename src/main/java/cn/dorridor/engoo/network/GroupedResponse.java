package cn.dorridor.engoo.network;

import java.util.LinkedHashMap;

public final class GroupedResponse<K, V> {
  /**
   * LinkedHashMap keeps keys in the order they appear in the JSON.
   */
  @com.google.gson.a.a_2
  public LinkedHashMap<K, V> data;

  @com.google.gson.a.a_2
  public PageInfo info;
}
