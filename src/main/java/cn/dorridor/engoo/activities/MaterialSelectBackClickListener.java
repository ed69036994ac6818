/*
 * Click listener that sends any click on its view to MaterialSelectActivity's onBackPressed, so
 * the view behaves like the back key.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class MaterialSelectBackClickListener implements View.OnClickListener {
    private final MaterialSelectActivity activity;

    private MaterialSelectBackClickListener(MaterialSelectActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MaterialSelectActivity activity) {
        return new MaterialSelectBackClickListener(activity);
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
