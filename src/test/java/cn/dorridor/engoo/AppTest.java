package cn.dorridor.engoo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests that talk to the replacement API server: starts it on the port the
 * app's url_api_host names, and logs a seeded member in the way LoginRequest does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.url_api_host)).getPort();
        server = ApiServer.start(port);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the member's token on the app's account, as a finished login does. */
    protected String login(String email) {
        String token = server.store().tokenFor(email);
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("Engoo", RuntimeEnvironment.getApplication().getString(R.string.account_type));
        accountManager.addAccountExplicitly(account, null, null);
        accountManager.setAuthToken(account, "oauth", token);
        return token;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
