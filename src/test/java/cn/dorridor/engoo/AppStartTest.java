/*
 * Checks what the launcher activity does on a cold start. With no stored account it stays on the
 * introduction and shows the login and registration controls. With an account holding an "oauth"
 * token it waits out a splash delay, then starts MainActivity and finishes. Each test builds the
 * activity with the launcher intent and advances the main looper by 1500 ms so that delayed posts
 * run.
 */
package cn.dorridor.engoo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.dorridor.engoo.activities.IntroductionActivity;
import cn.dorridor.engoo.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * This is the intent a tap on the app icon sends: the MAIN action with the LAUNCHER category.
     */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void launcherWithoutAccountStaysOnIntroduction() {
        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class, launcher()).setup().get();
        // The main looper is advanced by 1.5 s so any delayed start would already have run.
        // Nothing may be started even after that.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_login).getVisibility());
        // Screens.texts collects only visible TextViews that have text, so this also proves the
        // registration label is on screen.
        assertTrue(Screens.texts(activity).contains(activity.getString(R.string.registration)));
    }

    @Test
    public void launcherWithTokenOpensMainAfterSplash() {
        AccountManager accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
        Account account = new Account("Engoo", RuntimeEnvironment.getApplication().getString(R.string.account_type));
        accountManager.addAccountExplicitly(account, null, null);
        // The account name, account type and token type are the same ones AppTest.login stores, as
        // a finished login does.
        accountManager.setAuthToken(account, "oauth", "0123456789abcdef");

        IntroductionActivity activity = Robolectric.buildActivity(IntroductionActivity.class, launcher()).setup().get();
        // Right after setup nothing has started yet. The switch only happens once the looper time
        // below passes.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
