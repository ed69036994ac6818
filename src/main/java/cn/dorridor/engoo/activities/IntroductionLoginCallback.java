/*
 * Account manager callback for the login request. When run receives the finished future, it passes
 * the future, together with the captured IntroductionActivity, to the static onLoginResult, which
 * handles the result.
 */
package cn.dorridor.engoo.activities;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

final class IntroductionLoginCallback implements AccountManagerCallback {

    private final IntroductionActivity activity;

    private IntroductionLoginCallback(IntroductionActivity activity) {
        this.activity = activity;
    }

    public static AccountManagerCallback create(IntroductionActivity activity) {
        return new IntroductionLoginCallback(activity);
    }

    @Override
    public final void run(AccountManagerFuture future) {
        IntroductionActivity.onLoginResult(activity, future);
    }
}
