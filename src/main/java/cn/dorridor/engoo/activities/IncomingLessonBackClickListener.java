/*
 * Wraps an IncomingLessonDetailActivity so that clicking the attached view runs its onBackPressed,
 * the same path as the back key; instances are built only through create.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class IncomingLessonBackClickListener implements View.OnClickListener {
    private final IncomingLessonDetailActivity activity;

    private IncomingLessonBackClickListener(IncomingLessonDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IncomingLessonDetailActivity activity) {
        return new IncomingLessonBackClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
