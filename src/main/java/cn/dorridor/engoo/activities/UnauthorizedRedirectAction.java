/*
 * Runs on each value from the logout stream that BaseActivity subscribes to after a 401. It
 * ignores the value, shows a long please-log-in-again toast and starts IntroductionActivity.
 */
package cn.dorridor.engoo.activities;

import android.widget.Toast;

import cn.dorridor.engoo.R;

import rx.functions.Action1;

final class UnauthorizedRedirectAction implements Action1 {

    private final BaseActivity activity;

    UnauthorizedRedirectAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object t) {
        activity.showToastResource(R.string.please_login_again, Toast.LENGTH_LONG);
        IntroductionActivity.start(activity);
    }
}
