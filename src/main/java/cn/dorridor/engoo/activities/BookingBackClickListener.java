/*
 * Turns a BookingActivity into a click listener that ignores the tapped view and forwards every
 * click to the activity's onBackPressed.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class BookingBackClickListener implements View.OnClickListener {
    private final BookingActivity activity;

    private BookingBackClickListener(BookingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BookingActivity activity) {
        return new BookingBackClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
