/*
 * Lets a view in CommentActivity act as a back button: each click calls the activity's
 * onBackPressed, and the view argument is unused.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class CommentBackClickListener implements View.OnClickListener {
    private final CommentActivity activity;

    private CommentBackClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CommentActivity activity) {
        return new CommentBackClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
