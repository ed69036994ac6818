/*
 * Click listener that sends any click on its view to LessonPlanListActivity's onBackPressed, so
 * the view behaves like the back key.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class LessonPlanListBackClickListener implements View.OnClickListener {
    private final LessonPlanListActivity activity;

    private LessonPlanListBackClickListener(LessonPlanListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(LessonPlanListActivity activity) {
        return new LessonPlanListBackClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
