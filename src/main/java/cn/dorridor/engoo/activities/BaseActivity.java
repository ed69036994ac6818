/*
 * Base for the app's activities. onCreate first injects the API client, account service and
 * payment storage. It then watches the client's error stream, and on an HTTP 401 it logs out,
 * sends the user to the introduction screen and clears the client cache. Last, it locks the screen
 * to portrait, and showToast and showToastResource give subclasses one-line toasts.
 */
package cn.dorridor.engoo.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import cn.dorridor.engoo.EngooApplication;
import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.network.EngooApiClient;
import cn.dorridor.engoo.payment.PaymentUtils;
import rx.functions.Action1;

public class BaseActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {
    /**
     * These are package-private so the injector in this package can assign them directly, and they
     * stay null until injection runs in onCreate.
     */
    EngooApiClient apiClient;
    AccountService accountService;
    PaymentUtils localStorage;

    public final void showToastResource(int id, int length) {
        Toast.makeText(getApplicationContext(), id, length).show();
    }

    public final void showToast(String content, int length) {
        Toast.makeText(getApplicationContext(), content, length).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((EngooApplication) getApplication()).appComponent.injectActivity(this);
        // Injection above has to run before this subscription, which reads apiClient at once.
        // On HTTP 401 the session is dropped and the user is sent back to log in
        apiClient.apiError().compose(this.bindToLifecycle()).subscribe((Action1<Throwable>) e -> {
            // Any error that is not an HttpException, or any HTTP code other than 401, is ignored.
            if (e instanceof retrofit2.adapter.rxjava.HttpException)
                if (((retrofit2.adapter.rxjava.HttpException) e).code() == 401) {
                    accountService.logout().compose(bindToLifecycle()).subscribe(new UnauthorizedRedirectAction(this));
                    apiClient.clearCache();
                }
        });
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
