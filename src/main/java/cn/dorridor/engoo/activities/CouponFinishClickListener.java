/*
 * Click listener that closes CouponActivity by calling finish directly, so the activity's own
 * onBackPressed handling is not involved.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class CouponFinishClickListener implements View.OnClickListener {
    private final CouponActivity activity;

    private CouponFinishClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(CouponActivity activity) {
        return new CouponFinishClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
