/*
 * Reply holding just an id, as a nullable Long.
 */
package cn.dorridor.engoo.network;

import com.google.gson.annotations.Expose;

public final class IdResponse {
  @Expose
  public Long id;
}
