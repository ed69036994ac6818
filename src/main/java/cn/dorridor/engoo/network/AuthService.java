package cn.dorridor.engoo.network;

import e.c.o;

import java.util.Map;

public interface AuthService {
  /**
   * This path has no /v1 prefix, unlike every path in EngooService.
   */
  @o(a = "/members/password/change")
  rx.e_2<IdResponse> postPasswordChange(@e.c.a_2 Map<String, String> body);
}
