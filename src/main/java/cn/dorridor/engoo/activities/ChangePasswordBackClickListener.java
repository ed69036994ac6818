/*
 * Click listener for ChangePasswordActivity that treats any click, from whichever view, just like
 * the back key by calling onBackPressed.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class ChangePasswordBackClickListener implements View.OnClickListener {
    private final ChangePasswordActivity activity;

    private ChangePasswordBackClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ChangePasswordActivity activity) {
        return new ChangePasswordBackClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
