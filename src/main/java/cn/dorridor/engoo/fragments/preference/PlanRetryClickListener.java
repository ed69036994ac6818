package cn.dorridor.engoo.fragments.preference;

import android.view.View;


/**
 * The connection view's retry action, set once in onCreateView. A click reruns loadPlans through
 * access$3400.
 */
final class PlanRetryClickListener implements View.OnClickListener {
    private final PlanListFragment fragment;

    private PlanRetryClickListener(PlanListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(PlanListFragment fragment) {
        return new PlanRetryClickListener(fragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlanListFragment.access$3400(this.fragment);
    }
}
