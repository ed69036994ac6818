/*
 * The entry screen. A ViewFlipper of introduction pages is paged with the next and skip buttons,
 * and the navigation bar is hidden on the last page. A splash dialog runs only on a fresh launcher
 * start; when it ends, the inherited accountService's token decides whether to move on to
 * MainActivity. The login and registration buttons store the auth mode on accountService and then
 * call AccountManager.addAccount. Each callback's future ends in onAccountResult, which moves on
 * only when an account name came back.
 */
package cn.dorridor.engoo.activities;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ViewFlipper;

import java.io.IOException;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.databinding.IntroductionActivityBinding;
import cn.dorridor.engoo.fragments.dialog.SplashDialogFragment;

/**
 * The launcher: shows the splash, then stays here without an account or goes on to the main screen
 * with one. Login and sign-up go through the account authenticator.
 */
public class IntroductionActivity extends BaseActivity implements SplashDialogFragment.SplashListener {
    /**
     * Tag for the warnings logged when adding an account fails.
     */
    private static final String TAG = IntroductionActivity.class.getSimpleName();

    private IntroductionActivityBinding binding;
    private ViewFlipper flipper;

    /**
     * Clears the back stack, since callers (logout, a 401) leave their own screens behind.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, IntroductionActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, and
        // NEW_TASK also lets a non-activity context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_introduction);
        // The introduction pages; onNextClicked, onSkipClicked and updatePage all work on its
        // displayed child.
        flipper = (ViewFlipper) findViewById(R.id.flipper_introduction);
        findViewById(R.id.button_next).setOnClickListener(IntroductionNextClickListener.create(this));
        findViewById(R.id.button_skip).setOnClickListener(IntroductionSkipClickListener.create(this));
        // Both account buttons share addAccount and differ only in the mode and the callback that
        // receives the result.
        binding.loginButton.setOnClickListener(v -> addAccount(AccountService.AuthMode.LOGIN,
                IntroductionLoginCallback.create(this)));
        binding.registrationButton.setOnClickListener(v -> addAccount(AccountService.AuthMode.REGISTRATION,
                IntroductionSignupCallback.create(this)));
        // The intent built by start() carries no action, so after a logout or a 401 the splash is
        // skipped, onSplashFinished never runs, and the user stays on the introduction.
        if (savedInstanceState == null && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            SplashDialogFragment.newInstance().show(getSupportFragmentManager(), "splash");
        }
    }

    @Override
    public void onSplashFinished() {
        // With no stored token the splash simply ends and the introduction stays visible.
        if (accountService.getAuthToken() != null) {
            MainActivity.start(this, MainActivity.Page.HOME);
            // Finishing keeps the back key in MainActivity from returning to the introduction.
            finish();
        }
    }

    private void addAccount(AccountService.AuthMode mode, AccountManagerCallback callback) {
        // LoginActivity appends its AccountService's mode to the login URL, so the mode is set
        // before the authenticator's screen is started.
        accountService.mode = mode;
        // The arguments are: the app's account type, auth token type "oauth", no features and no
        // options, this activity (so AccountManager starts the authenticator's screen itself), and
        // the callback. The null handler makes the callback run on the main thread.
        accountService.accountManager.addAccount(accountService.accountType, "oauth", null, null, this,
                callback, null);
    }

    static void onNextClicked(IntroductionActivity activity) {
        // ViewFlipper.showNext wraps from the last page back to the first; here the next button is
        // hidden on the last page, so it is not reached from there.
        activity.flipper.showNext();
        activity.updatePage();
    }

    static void onSkipClicked(IntroductionActivity activity) {
        // Jumps straight to the last page, where the account buttons are.
        activity.flipper.setDisplayedChild(activity.flipper.getChildCount() - 1);
        activity.updatePage();
    }

    private void updatePage() {
        // Example: with 4 pages, child 3 is the last one. INVISIBLE rather than GONE keeps the
        // navigation's space in the layout, so the page does not shift.
        boolean last = flipper.getDisplayedChild() == flipper.getChildCount() - 1;
        findViewById(R.id.introduction_navigation).setVisibility(last ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Login and sign-up end the same way; the two entry points only exist so each has its own
     * callback.
     */
    static void onLoginResult(IntroductionActivity activity, AccountManagerFuture future) {
        activity.onAccountResult(future);
    }

    static void onSignupResult(IntroductionActivity activity, AccountManagerFuture future) {
        activity.onAccountResult(future);
    }

    /**
     * A cancelled or failed login leaves the user here.
     */
    private void onAccountResult(AccountManagerFuture future) {
        try {
            // The callback runs once the operation has finished, so getResult returns without
            // waiting, or throws the operation's failure.
            Bundle result = (Bundle) future.getResult();
            // The authenticator's result names the account only when one was added; LoginActivity
            // puts KEY_ACCOUNT_NAME in its result bundle.
            if (result.getString(AccountManager.KEY_ACCOUNT_NAME) != null) {
                MainActivity.start(this, MainActivity.Page.HOME);
                finish();
            }
        } catch (OperationCanceledException | IOException | AuthenticatorException e) {
            // A cancel, I/O error or authenticator error is only logged.
            Log.w(TAG, e.getMessage(), e);
        }
    }
}
