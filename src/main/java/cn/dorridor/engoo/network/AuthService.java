/*
 * Retrofit declaration of the password change endpoint, resolved from the host root.
 */
package cn.dorridor.engoo.network;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.Map;

public interface AuthService {
  @POST(value = "/members/password/change")
  rx.Observable<IdResponse> postPasswordChange(@Body Map<String, String> body);
}
