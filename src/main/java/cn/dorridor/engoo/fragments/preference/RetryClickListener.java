/*
 * Retry click handler for LessonPlanFragment's connection view; a click reruns loadLessonPlans,
 * which first sets the view back to LOADING.
 */
package cn.dorridor.engoo.fragments.preference;

import android.view.View;


final class RetryClickListener implements View.OnClickListener {
    private final LessonPlanFragment fragment;

    private RetryClickListener(LessonPlanFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(LessonPlanFragment fragment) {
        return new RetryClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        this.fragment.loadLessonPlans();
    }
}
