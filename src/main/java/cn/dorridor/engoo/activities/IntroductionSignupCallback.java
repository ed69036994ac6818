/*
 * Account manager callback for the signup request. When run receives the finished future, it
 * passes the future, together with the captured IntroductionActivity, to the static
 * onSignupResult, which handles the result.
 */
package cn.dorridor.engoo.activities;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

final class IntroductionSignupCallback implements AccountManagerCallback {

    private final IntroductionActivity activity;

    private IntroductionSignupCallback(IntroductionActivity activity) {
        this.activity = activity;
    }

    public static AccountManagerCallback create(IntroductionActivity activity) {
        return new IntroductionSignupCallback(activity);
    }

    @Override
    public final void run(AccountManagerFuture future) {
        IntroductionActivity.onSignupResult(activity, future);
    }
}
