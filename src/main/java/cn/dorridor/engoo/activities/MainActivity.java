/*
 * The app's main screen: a bottom navigation bar selects one of four Page tabs, each a fragment
 * tagged with its Page name in container_main. Every switch goes showPage → the bar's selected
 * item → onNavigationItemSelected → selectPage. The field page holds the visible tab; selectPage
 * uses it to skip repeats, to tell the old tab it was hidden, and onBackPressed uses it to find
 * the tab to ask first. A new intent to an existing instance only changes the tab. The class also
 * implements the settings rows and the home tab's empty-state action.
 */
package cn.dorridor.engoo.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ActivityMainBinding;
import cn.dorridor.engoo.fragments.booking.IncomingLessonListFragment;
import cn.dorridor.engoo.fragments.material.MaterialFragment;
import cn.dorridor.engoo.fragments.preference.AccountFragment;
import cn.dorridor.engoo.fragments.teacherfilter.TeacherSearchFragment;
import cn.dorridor.engoo.views.BottomNavigationBehavior;
import cn.dorridor.engoo.views.ViewStateListener;

/**
 * The main screen: one tab for each page, chosen with the bottom navigation bar.
 */
public class MainActivity extends BaseActivity
        implements AccountFragment.SettingsListener, IncomingLessonListFragment.Presenter {
    /**
     * Key for the Page sent by start() and read in pageOf.
     */
    private static final String EXTRA_PAGE = "page";

    private ActivityMainBinding binding;
    /**
     * Controls the bottom bar's show and hide animations; it is created in onCreate and attached
     * to the bar's layout params.
     */
    private BottomNavigationBehavior behavior;
    /**
     * Null until the first selectPage, including right after a recreation.
     */
    private Page page;

    /**
     * Each itemId must match an item of the bottom navigation menu; onNavigationItemSelected finds
     * the Page by that id.
     */
    public enum Page {
        HOME(R.id.navigation_home),
        SEARCH(R.id.navigation_search),
        MATERIAL(R.id.navigation_material),
        SETTING(R.id.navigation_setting);

        /**
         * The menu item id used to select and identify the tab.
         */
        final int itemId;

        Page(int itemId) {
            this.itemId = itemId;
        }
    }

    /**
     * A tab that handles the back key itself before the activity does.
     */
    public interface BackPressHandler {
        /**
         * Returns true when the tab consumed the key; onBackPressed then does nothing more.
         */
        boolean handleBackPressed();
    }

    public static void start(Context context, Page page) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity has the screens above it closed
        // and gets the intent in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Animates the bottom bar back into view.
     */
    static void showBottomNavigation(MainActivity activity, BottomNavigationBehavior behavior) {
        behavior.animateVisibility(activity.binding.bottomNavigationView, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The behavior is built in code and set on the bar's CoordinatorLayout params, which keeps
        // a reference in the field for showBottomNavigation.
        behavior = new BottomNavigationBehavior(this, null);
        ((CoordinatorLayout.LayoutParams) binding.bottomNavigationView.getLayoutParams()).setBehavior(behavior);
        // Registered before showPage, so the first selection also goes through selectPage and puts
        // a fragment in place.
        binding.bottomNavigationView.setOnNavigationItemSelectedListener(this::onNavigationItemSelected);
        // Example: start(context, Page.SEARCH) opens on the search tab; an intent without the
        // extra opens HOME.
        showPage(pageOf(getIntent()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The existing instance switches tab without recreating anything.
        showPage(pageOf(intent));
    }

    private static Page pageOf(Intent intent) {
        Page page = (Page) intent.getSerializableExtra(EXTRA_PAGE);
        // A missing or null extra falls back to the home tab.
        return page == null ? Page.HOME : page;
    }

    private void showPage(Page page) {
        // Selecting the item triggers onNavigationItemSelected, which does the fragment switch.
        binding.bottomNavigationView.setSelectedItemId(page.itemId);
    }

    private boolean onNavigationItemSelected(MenuItem item) {
        // A linear search over the four values, matching menu ids to pages.
        for (Page candidate : Page.values()) {
            if (candidate.itemId == item.getItemId()) {
                selectPage(candidate);
                return true;
            }
        }
        // An unknown id returns false, so the bar does not mark the item as selected.
        return false;
    }

    private void selectPage(Page selected) {
        // Reselecting the visible tab changes nothing, so the fragment keeps its state.
        if (selected == page) {
            return;
        }
        Fragment current = page == null ? null : getSupportFragmentManager().findFragmentByTag(page.name());
        // The outgoing tab is told it is hidden before it is replaced.
        if (current instanceof ViewStateListener) {
            ((ViewStateListener) current).onHidden();
        }
        // Updated before the transaction, so onBackPressed and later lookups already see the new
        // tab.
        page = selected;
        // After a recreation the fragment manager has already restored the tab under its Page
        // name, so the existing fragment is reused instead of a new one.
        Fragment next = getSupportFragmentManager().findFragmentByTag(selected.name());
        if (next == null) {
            next = newPage(selected);
        }
        // newPage returns null only in its default branch.
        if (next != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_main, next, selected.name())
                    .commitNowAllowingStateLoss();
            if (next instanceof ViewStateListener) {
                // Posted, so that a tab shown while the activity starts has its view first.
                ViewStateListener shown = (ViewStateListener) next;
                binding.containerMain.post(shown::onShown);
            }
        }
        // Runs after every tab change; the runnable is built from the same activity and behavior
        // pair that showBottomNavigation takes.
        binding.bottomNavigationView.post(MainActivityBehaviorRunnable.create(this, behavior));
    }

    /**
     * The fragment of each tab.
     */
    private Fragment newPage(Page page) {
        // A tab fragment is only created here when none with that Page's tag exists yet.
        switch (page) {
            case HOME:
                return IncomingLessonListFragment.newInstance();
            case SEARCH:
                return TeacherSearchFragment.newInstance();
            case MATERIAL:
                return MaterialFragment.newInstance();
            case SETTING:
                return AccountFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only the visible tab is asked, found by the tag selectPage gave it.
        Fragment current = page == null ? null : getSupportFragmentManager().findFragmentByTag(page.name());
        if (current instanceof BackPressHandler && ((BackPressHandler) current).handleBackPressed()) {
            return;
        }
        // Falls back to the normal back handling when the tab declines or cannot take the key.
        super.onBackPressed();
    }

    /** The home tab's action without incoming lessons: find a teacher to book. */
    @Override
    public void onAction() {
        // Goes through the bottom bar, so the usual selectPage path runs.
        showPage(Page.SEARCH);
    }

    // The settings rows (AccountFragment.SettingsListener): each opens its screen.

    @Override
    public void onProfileClicked() {
        // Each row below just starts its own screen above this one.
        UserProfileActivity.start(this);
    }

    @Override
    public void onPasswordClicked() {
        ChangePasswordActivity.start(this);
    }

    @Override
    public void onPlanClicked() {
        LessonPlanActivity.start(this);
    }

    /** Paying with a coupon code. */
    @Override
    public void onPaymentClicked() {
        CouponActivity.start(this);
    }

    @Override
    public void onHistoryClicked() {
        LessonHistoryListActivity.start(this);
    }

    @Override
    public void onLicenseClicked() {
        OpenSourceLicenseActivity.start(this);
    }

    @Override
    public void onNotificationsClicked() {
        // The web pages below take their URLs from string resources.
        WebActivity.start(this, getString(R.string.url_notifications));
    }

    @Override
    public void onAboutClicked() {
        WebActivity.start(this, getString(R.string.url_about));
    }

    @Override
    public void onHelpClicked() {
        WebActivity.start(this, getString(R.string.url_help));
    }

    @Override
    public void onFeedbackClicked() {
        WebActivity.start(this, getString(R.string.url_feedback));
    }

    @Override
    public void onPrivacyClicked() {
        WebActivity.start(this, getString(R.string.url_privacy));
    }

    @Override
    public void onLogoutClicked() {
        // Finds the settings tab by its Page name tag and lets it show the logout confirmation.
        AccountFragment.showLogoutConfirm((AccountFragment) getSupportFragmentManager().findFragmentByTag(Page.SETTING.name()));
    }

    @Override
    public void onLanguageClick() {
        // Opens the system language settings; the app's locale follows the system.
        startActivity(new Intent(android.provider.Settings.ACTION_LOCALE_SETTINGS));
    }

    /** Clears the images that Fresco keeps in memory and on disk. */
    @Override
    public void onCacheClick() {
        Fresco.getImagePipeline().clearCaches();
        // The toast appears right after the caches are cleared.
        showToastResource(R.string.cache_cleared, Toast.LENGTH_SHORT);
    }

    /** The app's page in a store app; the chooser keeps a device without one from crashing. */
    @Override
    public void onRateClick() {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, storeUri()), null));
    }

    @Override
    public void onShareClick() {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " " + storeUri());
        startActivity(Intent.createChooser(share, null));
    }

    private Uri storeUri() {
        return Uri.parse("market://details?id=" + getPackageName());
    }
}
