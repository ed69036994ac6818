/*
 * The authenticator's web login screen. Because it extends AccountAuthenticatorActivity, not
 * BaseActivity, it injects its own AccountService before anything else. The web view loads the
 * service's loginUrl with the current mode and watches every navigation. A URL whose path is
 * CALLBACK_PATH is taken out of the web view and handed to LoginRequest. Success returns the
 * account to AccountManager and finishes; an error shows a toast and reloads the page.
 */
package cn.dorridor.engoo.activities;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.dorridor.engoo.EngooApplication;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.account.LoginRequest;
import rx.Observable;

/**
 * The authenticator's login screen: the server's login or sign-up page in a web view. Its callback
 * URL carries the token, which LoginRequest stores on the account.
 */
public class LoginActivity extends AccountAuthenticatorActivity {
    /**
     * Log tag for failed login requests.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Compared against the path alone, so the callback's host and query do not matter.
     */
    static final String CALLBACK_PATH = "/auth/callback";

    /**
     * Filled by the application's component in onCreate; loadLoginPage and onCallback both depend
     * on it.
     */
    AccountService accountService;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((EngooApplication) getApplication()).appComponent.injectLoginActivity(this);
        // Injection on the line before runs first, so accountService is ready before loadLoginPage
        // needs it.
        setContentView(R.layout.activity_login);
        webView = (WebView) findViewById(R.id.web_login);
        // Every navigation in the page passes through this client.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load any URL other than the callback itself.
                if (!CALLBACK_PATH.equals(Uri.parse(url).getPath())) {
                    return false;
                }
                // Returning true keeps the web view from loading the callback URL, whose only use
                // is to carry the token.
                onCallback(url);
                return true;
            }
        });
        // The reload button runs a listener built for this activity.
        findViewById(R.id.button_reload_login).setOnClickListener(LoginClickListener.create(this));
        // Loaded only after the client is set, so even the first navigation is watched.
        loadLoginPage(this);
    }

    static void loadLoginPage(LoginActivity activity) {
        // Adds a mode parameter set to the mode's value on top of loginUrl, keeping loginUrl's own
        // query parameters. The mode is the one IntroductionActivity set before starting the
        // authenticator.
        activity.webView.loadUrl(Uri.parse(activity.accountService.loginUrl).buildUpon()
                .appendQueryParameter("mode", activity.accountService.mode.value).build().toString());
    }

    private void onCallback(String url) {
        // LoginRequest receives the service and the full callback URL; the observable's schedulers
        // come from AccountService.applySchedulers. Success goes to onAccountAdded.
        AccountService.applySchedulers(Observable.create(new LoginRequest(accountService, url)))
                .subscribe(this::onAccountAdded, e -> {
                    // On failure the message is logged and shown, and the login page is loaded
                    // again so the user can retry.
                    Log.w(TAG, e.getMessage(), e);
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
                    loadLoginPage(this);
                });
    }

    private void onAccountAdded(Account account) {
        // AccountManager passes this bundle back to the caller of addAccount. IntroductionActivity
        // moves on only when KEY_ACCOUNT_NAME is present.
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        // The bundle must be set before finish(); AccountAuthenticatorActivity delivers it when
        // the activity finishes.
        setAccountAuthenticatorResult(result);
        setResult(RESULT_OK);
        finish();
    }
}
