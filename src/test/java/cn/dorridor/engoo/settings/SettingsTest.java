/*
 * Checks the settings tab and the screens it opens under Robolectric, against the test API server
 * and store inherited from AppTest. Tests log in, start MainActivity into the field main and tap a
 * settings row, then read the intent Robolectric records. Where a screen's behaviour matters, they
 * build that activity from the intent and drive the form in its fragment_container fragment.
 * Server-side effects are checked by reading server.store() directly, and toasts, dialogs and web
 * views through Robolectric's shadows. Two tests stop and restart the server to force a failure.
 */
package cn.dorridor.engoo.settings;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.dorridor.engoo.AppTest;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.ChangePasswordActivity;
import cn.dorridor.engoo.activities.CouponActivity;
import cn.dorridor.engoo.activities.IntroductionActivity;
import cn.dorridor.engoo.activities.LessonHistoryListActivity;
import cn.dorridor.engoo.activities.LessonPlanActivity;
import cn.dorridor.engoo.activities.MainActivity;
import cn.dorridor.engoo.activities.OpenSourceLicenseActivity;
import cn.dorridor.engoo.activities.UserProfileActivity;
import cn.dorridor.engoo.activities.WebActivity;
import cn.dorridor.engoo.databinding.ChangePasswordFragmentBinding;
import cn.dorridor.engoo.databinding.CouponFragmentBinding;
import cn.dorridor.engoo.databinding.FragmentSettingBinding;
import cn.dorridor.engoo.databinding.FragmentUserProfileTopBinding;
import cn.dorridor.engoo.fragments.WebFragment;
import server.ApiServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {
    /**
     * Set by launchMain; the tap helpers read started intents from it, so each test launches
     * first.
     */
    private MainActivity main;

    /** Logs in and starts the main screen. */
    private void launchMain(String email) {
        login(email);
        // The activity is built after login, so it starts with the account already present.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Logs in, starts the main screen and taps the settings tab. */
    private FragmentSettingBinding openSettings(String email) {
        launchMain(email);
        main.findViewById(R.id.navigation_setting).performClick();
        FragmentSettingBinding settings = DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentByTag("SETTING").getView());
        // Pending bindings are run at once so rows such as the profile name hold their values
        // before tests read them.
        settings.executePendingBindings();
        return settings;
    }

    /** Taps a settings row and checks the screen it starts. */
    private Intent tap(View row, Class<?> expected) {
        // Uses the one-argument tap, then compares the started component's class name with the
        // expected screen.
        Intent started = tap(row);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    private <T extends FragmentActivity> T open(View row, Class<T> screen) {
        // The recorded intent is used to build the real activity, so the screen sees the extras
        // the row put in.
        return Robolectric.buildActivity(screen, tap(row, screen)).setup().get();
    }

    private static <T extends ViewDataBinding> T content(FragmentActivity activity) {
        // Screens opened from settings host their form in R.id.fragment_container; the binding
        // type is inferred from the caller's variable.
        return DataBindingUtil.getBinding(
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView());
    }

    private void assertWebPage(View row, int url) throws Exception {
        String expected = main.getString(url);
        // The row must pass its address to WebActivity in the "url" extra, and the address must
        // also answer HTTP 200, so a real request is made.
        assertEquals(expected, tap(row, WebActivity.class).getStringExtra("url"));
        assertEquals(200, ((HttpURLConnection) new URL(expected).openConnection()).getResponseCode());
    }

    @Test
    public void everySettingsRowOpensItsScreen() throws Exception {
        FragmentSettingBinding settings = openSettings("alice@example.com");
        View root = settings.getRoot();
        tap(settings.profileView, UserProfileActivity.class);
        tap(settings.accountView, LessonPlanActivity.class);
        tap(root.findViewById(R.id.setting_password), ChangePasswordActivity.class);
        tap(root.findViewById(R.id.setting_coupon), CouponActivity.class);
        tap(root.findViewById(R.id.setting_history), LessonHistoryListActivity.class);
        assertWebPage(settings.helpView, R.string.url_help);
        assertWebPage(settings.notificationView, R.string.url_notifications);
        assertWebPage(settings.privacyView, R.string.url_privacy);
        assertWebPage(root.findViewById(R.id.setting_feedback), R.string.url_feedback);
        assertWebPage(settings.aboutView, R.string.url_about);
        // The page itself: WebActivity hosts WebFragment on the url.
        WebActivity about = Robolectric.buildActivity(WebActivity.class, tap(settings.aboutView, WebActivity.class)).setup().get();
        WebView page = ((WebFragment) about.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getWebView();
        // The shadow records the last URL the WebView was asked to load.
        assertEquals(main.getString(R.string.url_about), shadowOf(page).getLastLoadedUrl());
        OpenSourceLicenseActivity licences = open(root.findViewById(R.id.setting_license), OpenSourceLicenseActivity.class);
        // The licence screen's text must name Retrofit.
        assertTrue(((TextView) licences.findViewById(R.id.license_text)).getText().toString().contains("Retrofit"));
        // Language opens the system locale settings through an intent with that action rather than
        // a component.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, tap(settings.languageView).getAction());
        String store = "market://details?id=" + main.getPackageName();
        // Rate and share go through a chooser, so the real intent is the EXTRA_INTENT inside it;
        // rate points at the store link built from the package name.
        assertEquals(store, ((Intent) tap(settings.rateView).getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        Intent share = tap(settings.shareView).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text is the app name, a space and the same store link.
        assertEquals(main.getString(R.string.app_name) + " " + store, share.getStringExtra(Intent.EXTRA_TEXT));
        // Clear cache empties Fresco's disk cache and says so.
        FileCache images = Fresco.getImagePipelineFactory().getMainFileCache();
        CacheKey image = new SimpleCacheKey("teacher.jpg");
        // One byte is written under a known key so that the clear has an entry to remove.
        images.insert(image, out -> out.write(1));
        settings.cacheView.performClick();
        assertEquals(main.getString(R.string.cache_cleared), ShadowToast.getTextOfLatestToast());
        // The toast is checked at once, but the entry's removal is awaited.
        await(() -> !images.hasKeySync(image));
    }

    /** Taps a row that starts another app's screen through a plain intent or a chooser. */
    private Intent tap(View row) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one recorded
        // start and rows must be tapped one at a time.
        row.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void profileEditIsSavedOnTheServerAndShownBack() {
        FragmentSettingBinding settings = openSettings("bob@example.com");
        UserProfileActivity profile = open(settings.profileView, UserProfileActivity.class);
        FragmentUserProfileTopBinding form = content(profile);
        // The form is ready once the member has loaded into the binding and the connection view is
        // no longer visible.
        await(() -> form.member != null && form.connectionView.getVisibility() != View.VISIBLE);
        assertEquals("Bob", form.nickname.getText().toString());
        form.nickname.setText("Bobby");
        form.genderFemale.performClick();
        form.talkToolQq.performClick();
        form.qqId.setText("20000002");
        // The screen finishes only after the server has answered the save.
        form.saveButton.performClick();
        await(profile::isFinishing);
        Store.Member saved = server.store().member("bob@example.com");
        assertEquals("Bobby", saved.nickname);
        // Female is stored as gender 2 and the QQ choice as the talk tool "qq".
        assertEquals(2, saved.gender);
        assertEquals("qq", saved.talkTool);
        assertEquals("20000002", saved.qqId);
        assertEquals(main.getString(R.string.successful_to_modify_profile), ShadowToast.getTextOfLatestToast());
        // The settings row shows the member the server answered.
        assertTrue(settings.profileName.getText().toString().startsWith("Bobby"));
    }

    @Test
    public void aProfileSavedButNotFetchedBackSaysSoAndStays() throws InterruptedException {
        FragmentSettingBinding settings = openSettings("bob@example.com");
        UserProfileActivity profile = open(settings.profileView, UserProfileActivity.class);
        FragmentUserProfileTopBinding form = content(profile);
        await(() -> form.member != null && form.connectionView.getVisibility() != View.VISIBLE);
        form.nickname.setText("Bobby");
        // The server answers the patch only once the progress dialog is up (Store's methods lock it).
        synchronized (server.store()) {
            form.saveButton.performClick();
            // Idling here runs the click's work on the main looper while the lock is still held;
            // the server can answer once this block exits.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The patch's answer waits on the main looper; the server goes before the member is fetched back.
        long end = System.currentTimeMillis() + 10000;
        // Waits up to 10 seconds for the patch's answer to post a task to the main looper,
        // sleeping in between.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // The port is kept so the server restarts on it in finally, even if an assertion fails.
        int port = server.port();
        server.stop();
        try {
            // The fetch after the patch now fails, which must toast the failure, keep the screen
            // open and dismiss the progress dialog.
            await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(main.getString(R.string.failed_to_modify_profile), ShadowToast.getTextOfLatestToast());
            assertFalse(profile.isFinishing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server = ApiServer.start(port);
        }
    }

    /** Fills the form and submits; true if a request went out (its progress dialog is up). */
    private static boolean submit(ChangePasswordActivity screen, ChangePasswordFragmentBinding form,
                                  String current, String next, String confirm) {
        form.currentPasswordEdit.setText(current);
        form.newPasswordEdit.setText(next);
        form.confirmNewPasswordEdit.setText(confirm);
        // Pending bindings run so the binding reflects the new texts before the submit handler
        // reads them.
        form.executePendingBindings();
        form.submitButton.performClick();
        // The progress dialog is added through a fragment transaction, so pending transactions are
        // run before it is looked up by tag.
        screen.getSupportFragmentManager().executePendingTransactions();
        return screen.getSupportFragmentManager().findFragmentByTag("ChangePasswordFragment") != null;
    }

    @Test
    public void passwordIsCheckedLocallyFirstThenByTheServer() {
        FragmentSettingBinding settings = openSettings("alice@example.com");
        ChangePasswordActivity screen = open(settings.getRoot().findViewById(R.id.setting_password), ChangePasswordActivity.class);
        ChangePasswordFragmentBinding form = content(screen);
        // Each local rule stops the submit before any request and puts its error on the matching
        // field: a too-short new password, one equal to the current password, and a confirmation
        // that differs.
        assertFalse(submit(screen, form, "alice123", "abc", "abc"));
        assertEquals(main.getString(R.string.password_is_too_short), form.newPasswordLayout.getError().toString());
        assertFalse(submit(screen, form, "alice123", "alice123", "alice123"));
        assertEquals(main.getString(R.string.password_same), form.newPasswordLayout.getError().toString());
        assertFalse(submit(screen, form, "alice123", "secret99", "secret98"));
        assertEquals(main.getString(R.string.passwords_do_not_match), form.confirmNewPasswordLayout.getError().toString());
        // A wrong current password: the server's message is shown on the form.
        assertTrue(submit(screen, form, "wrong999", "secret99", "secret99"));
        await(() -> form.errorMessage.getText().length() > 0);
        // The message shown is the server's text, word for word.
        assertEquals("The current password is wrong.", form.errorMessage.getText().toString());
        assertTrue(form.errorMessage.isShown());
        assertFalse(screen.isFinishing());
        // With the right current password the screen finishes, and the store then accepts only the
        // new password.
        assertTrue(submit(screen, form, "alice123", "secret99", "secret99"));
        await(screen::isFinishing);
        assertEquals(main.getString(R.string.successful_to_change_password), ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store().login("alice@example.com", "secret99"));
        assertNull(server.store().login("alice@example.com", "alice123"));
    }

    private static void redeem(CouponFragmentBinding form, String code) {
        form.couponCodeEdit.setText(code);
        form.executePendingBindings();
        form.submitButton.performClick();
    }

    @Test
    public void couponAddsToThePlanAndAUsedOrUnknownOneSaysWhyNot() {
        FragmentSettingBinding settings = openSettings("alice@example.com");
        CouponActivity screen = open(settings.getRoot().findViewById(R.id.setting_coupon), CouponActivity.class);
        CouponFragmentBinding form = content(screen);
        // Alice's tickets are summed over her batches before redeeming so the gain can be
        // measured.
        int tickets = server.store().member("alice@example.com").batches.stream().mapToInt(b -> b.number).sum();
        // SPRING is already used by this member and NOSUCH is unknown; each gets the server's
        // message as a toast and the screen stays open.
        redeem(form, "SPRING");
        await(() -> "You have already used this coupon.".equals(ShadowToast.getTextOfLatestToast()));
        redeem(form, "NOSUCH");
        await(() -> "This coupon code does not exist.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // WELCOM is valid, adds 2 tickets and finishes the screen.
        redeem(form, "WELCOM");
        await(screen::isFinishing);
        assertEquals("Coupon registered: 2 tickets added.", ShadowToast.getTextOfLatestToast());
        assertEquals(tickets + 2, server.store().member("alice@example.com").batches.stream().mapToInt(b -> b.number).sum());
    }

    @Test
    public void materialsTabShowsThePageAndBackGoesBackInItFirst() {
        launchMain("alice@example.com");
        main.findViewById(R.id.navigation_material).performClick();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("MATERIAL");
        // The materials tab hosts a WebFragment in its child container, which must have loaded the
        // materials address.
        WebView page = ((WebFragment) tab.getChildFragmentManager().findFragmentById(R.id.container)).getWebView();
        assertEquals(main.getString(R.string.url_materials), shadowOf(page).getLastLoadedUrl());
        // The page's history once a link on it is followed.
        shadowOf(page).pushEntryToHistory(main.getString(R.string.url_materials));
        shadowOf(page).pushEntryToHistory(main.getString(R.string.url_help));
        // Back first goes back in the page's own history while it has one, so the activity stays
        // open.
        main.onBackPressed();
        assertEquals(main.getString(R.string.url_materials), page.getUrl());
        assertFalse(main.isFinishing());
        // With no history left, back reaches the activity and finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutAsksThenReturnsToTheIntroductionWithTheAccountGone() {
        FragmentSettingBinding settings = openSettings("alice@example.com");
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        String type = main.getString(R.string.account_type);
        // Declining keeps the session.
        settings.logoutView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        await(() -> true);
        assertEquals(1, accounts.getAccountsByType(type).length);
        assertNull(shadowOf(main).getNextStartedActivity());
        settings.logoutView.performClick();
        // A second tap must show a new dialog, so waiting continues until it is showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.confirm_to_logout), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda keep the intent it found, since a local captured by
        // a lambda cannot be reassigned.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(IntroductionActivity.class.getName(), started[0].getComponent().getClassName());
        // Confirming removes the app's account from AccountManager, in addition to starting
        // IntroductionActivity.
        assertEquals(0, accounts.getAccountsByType(type).length);
    }
}
