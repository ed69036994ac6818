/*
 * Click listener that sends any click on its view to PaymentPlanActivity's onBackPressed, so the
 * view behaves like the back key.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class PaymentPlanBackClickListener implements View.OnClickListener {
    private final PaymentPlanActivity activity;

    private PaymentPlanBackClickListener(PaymentPlanActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PaymentPlanActivity activity) {
        return new PaymentPlanBackClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
