/*
 * Click listener that closes UserProfileActivity by calling finish directly, without going through
 * onBackPressed.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class UserProfileFinishClickListener implements View.OnClickListener {
    private final UserProfileActivity activity;

    private UserProfileFinishClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserProfileActivity activity) {
        return new UserProfileFinishClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
