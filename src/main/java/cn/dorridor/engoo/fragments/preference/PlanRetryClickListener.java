package cn.dorridor.engoo.fragments.preference;

import android.view.View;


/**
 * The connection view's retry action, set once in onCreateView. A click reruns loadPlans.
 */
final class PlanRetryClickListener implements View.OnClickListener {
    private final PlanListFragment fragment;

    private PlanRetryClickListener(PlanListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PlanListFragment fragment) {
        return new PlanRetryClickListener(fragment);
    }

    @Override
    public final void onClick(View view) {
        PlanListFragment.retryLoadPlans(this.fragment);
    }
}
