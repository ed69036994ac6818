/*
 * Drives the login and registration flow end to end against the test API server. openLogin taps an
 * introduction button, then asks AccountAuthenticator.addAccount for the login screen's intent and
 * records the answer the login screen later reports into answered. submit posts the web form over
 * HTTP and hands the redirect's Location to the WebView's client, as if the page had navigated
 * there. relayAnswer stands in for the account service: it adds the reported account and waits
 * until the introduction starts its next screen. The tests cover a login, a sign-up, a wrong
 * password and a token the server refuses.
 */
package cn.dorridor.engoo.activities;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import cn.dorridor.engoo.AppTest;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.account.AccountAuthenticator;
import cn.dorridor.engoo.models.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {
    private AccountManager accountManager;
    private String accountType;
    /** What the login screen answers the account service (the authenticator's caller). */
    private final Bundle[] answered = new Bundle[1];
    /**
     * The introduction is kept so relayAnswer can wait for the activity it starts once the login
     * screen has answered.
     */
    private IntroductionActivity intro;

    @Before
    public void registerAuthenticator() {
        accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        accountType = RuntimeEnvironment.getApplication().getString(R.string.account_type);
        // The account service would find the authenticator through the manifest's service.
        shadowOf(accountManager).addAuthenticator(accountType);
    }

    /** Taps a button of the introduction, then opens the login screen the authenticator hands back. */
    private LoginActivity openLogin(int button) throws Exception {
        // The click comes first, so the introduction has a pending account request that
        // relayAnswer later completes.
        intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        intro.findViewById(button).performClick();
        // The authenticator is called directly, not through AccountManager. The response stub
        // records only onResult, so answered[0] is filled only when the login screen reports a
        // result, and errors are dropped.
        Bundle answer = new AccountAuthenticator(RuntimeEnvironment.getApplication())
                .addAccount(new AccountAuthenticatorResponse(new IAccountAuthenticatorResponse.Stub() {
                    @Override public void onResult(Bundle value) { answered[0] = value; }
                    @Override public void onRequestContinued() { }
                    @Override public void onError(int errorCode, String errorMessage) { }
                }), accountType, "oauth", null, null);
        // addAccount returns the login screen's intent under KEY_INTENT rather than an account.
        // This intent is what the account service would start.
        Intent login = answer.getParcelable(AccountManager.KEY_INTENT);
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    /** The account service hands the login screen's answer to the introduction's pending request. */
    private void relayAnswer() {
        // Uses the account name and type the login screen reported. If it has not answered yet,
        // answered[0] is null and this throws, so call it only after the login screen has
        // finished.
        shadowOf(accountManager).addAccount(new Account(answered[0].getString(AccountManager.KEY_ACCOUNT_NAME),
                answered[0].getString(AccountManager.KEY_ACCOUNT_TYPE)));
        // peekNextStartedActivity leaves the started intent in the queue, so a test can still take
        // it afterwards with getNextStartedActivity.
        await(() -> shadowOf(intro).peekNextStartedActivity() != null);
    }

    /** Posts the web page's form as the user's browser would, and follows the page to its callback. */
    private void submit(LoginActivity activity, String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read. That
        // Location is the callback the WebView would otherwise load.
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, connection.getResponseCode());
        WebView webView = (WebView) activity.findViewById(R.id.web_login);
        // The login screen learns of the callback through shouldOverrideUrlLoading, just as when
        // its WebView navigates there.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, connection.getHeaderField("Location"));
    }

    private static String field(String name, String value) throws IOException {
        // Values are URL-encoded in UTF-8, so for example the "@" in an email is sent as %40.
        return name + "=" + URLEncoder.encode(value, "UTF-8");
    }

    @Test
    public void logInWithSeededMemberStoresTokenAndOpensMain() throws Exception {
        LoginActivity login = openLogin(R.id.button_login);
        WebView webView = (WebView) login.findViewById(R.id.web_login);
        // For the login button, the authenticator opens the server's login page in login mode.
        assertEquals(server.baseUrl() + "/login?mode=login", shadowOf(webView).getLastLoadedUrl());

        submit(login, "/login", field("email", "alice@example.com") + "&" + field("password", "alice123"));
        // The login screen finishes once it has stored the account and answered. await runs the
        // main looper until then.
        await(login::isFinishing);

        Account account = accountManager.getAccountsByType(accountType)[0];
        assertEquals(account.name, answered[0].getString(AccountManager.KEY_ACCOUNT_NAME));
        String token = accountManager.peekAuthToken(account, "oauth");
        // The stored token must be one the server maps back to the seeded member's id.
        assertEquals(server.store().member("alice@example.com").id, (long) server.store().memberForToken(token));
        relayAnswer();
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpWithNewEmailCreatesMemberThatApiAnswers() throws Exception {
        // The registration button opens the same page in registration mode.
        LoginActivity login = openLogin(R.id.button_registration);
        assertEquals(server.baseUrl() + "/login?mode=registration",
                shadowOf((WebView) login.findViewById(R.id.web_login)).getLastLoadedUrl());

        submit(login, "/signup", field("email", "carol@example.com") + "&" + field("password", "carol123")
                + "&" + field("nickname", "Carol") + "&" + field("qq_id", "12345"));
        await(login::isFinishing);
        relayAnswer();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Member[] me = new Member[1];
        // The app's own API client fetches the current member, which proves the new token is
        // accepted and belongs to the member just signed up.
        main.apiClient.getMembersMe().subscribe(member -> me[0] = member);
        await(() -> me[0] != null);
        assertEquals("carol@example.com", me[0].getEmail());
    }

    @Test
    public void wrongPasswordStaysOnLoginPageWithMessage() throws Exception {
        LoginActivity login = openLogin(R.id.button_login);
        submit(login, "/login", field("email", "alice@example.com") + "&" + field("password", "wrong"));
        // A failed login shows a toast instead of finishing. Waiting for the toast keeps the
        // checks from running before the server's answer is handled.
        await(() -> ShadowToast.getLatestToast() != null);

        assertFalse(login.isFinishing());
        // No account is added, and the WebView's last loaded page is still the login page.
        assertEquals(0, accountManager.getAccountsByType(accountType).length);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("auth token"));
        assertEquals(server.baseUrl() + "/login?mode=login",
                shadowOf((WebView) login.findViewById(R.id.web_login)).getLastLoadedUrl());
    }

    @Test
    public void tokenTheServerRefusesLogsOutToIntroduction() {
        login("alice@example.com");
        Account account = accountManager.getAccountsByType(accountType)[0];
        // Replaces the stored token with one the server does not know.
        accountManager.setAuthToken(account, "oauth", "00000000000000000000000000000000");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Any API call will do. Both callbacks are empty because the test checks the logout, not
        // the answer.
        main.apiClient.getMembersMe().subscribe(member -> { }, error -> { });
        // The refused token leads to the account being removed and the introduction being started.
        // Each of these is awaited before the checks below.
        await(() -> accountManager.getAccountsByType(accountType).length == 0);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(IntroductionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_login_again),
                ShadowToast.getTextOfLatestToast());
    }
}
