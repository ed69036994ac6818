/*
 * Click listener that ignores the clicked view and calls the static LoginActivity.loadLoginPage
 * with the activity captured at creation.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    private LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LoginActivity activity) {
        return new LoginClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.loadLoginPage(activity);
    }
}
