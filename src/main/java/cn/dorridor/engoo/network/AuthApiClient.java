/*
 * Client for the auth host that reuses BaseApiClient's HTTP setup with AuthService; the
 * Context-only constructor reads the host from a string resource.
 */
package cn.dorridor.engoo.network;

import android.content.Context;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.account.AccountService;

import java.util.HashMap;
import java.util.Map;

public final class AuthApiClient extends BaseApiClient<AuthService> {
  /**
   * Wraps a ready service; context and cache stay null.
   */
  public AuthApiClient(AuthService authService) {
    super(authService);
  }

  public AuthApiClient(Context context) {
    this(context, context.getString(R.string.url_auth_api_host));
  }

  public AuthApiClient(Context context, String url) {
    super(context, url, AuthService.class, new AccountService(context));
  }

  /**
   * Sends both passwords as one JSON object, copies any failure to the shared apiError stream and
   * delivers the result on the main thread.
   */
  public final rx.Observable<IdResponse> postPassword(String currentPassword, String password) {
    Map<String, String> body = new HashMap<>();
    body.put("current_password", currentPassword);
    body.put("password", password);

    return withDefaultSchedulers(doOnApiError(
            service.postPasswordChange(body)));
  }
}
