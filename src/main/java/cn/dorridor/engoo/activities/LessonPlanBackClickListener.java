/*
 * Click listener that sends any click on its view to LessonPlanActivity's onBackPressed, so the
 * view behaves like the back key.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class LessonPlanBackClickListener implements View.OnClickListener {
    private final LessonPlanActivity activity;

    private LessonPlanBackClickListener(LessonPlanActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LessonPlanActivity activity) {
        return new LessonPlanBackClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
