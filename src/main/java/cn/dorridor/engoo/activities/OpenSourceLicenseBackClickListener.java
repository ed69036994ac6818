/*
 * Click listener that sends any click on its view to OpenSourceLicenseActivity's onBackPressed, so
 * the view behaves like the back key.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class OpenSourceLicenseBackClickListener implements View.OnClickListener {

    private final OpenSourceLicenseActivity activity;

    private OpenSourceLicenseBackClickListener(OpenSourceLicenseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(OpenSourceLicenseActivity activity) {
        return new OpenSourceLicenseBackClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
