/*
 * Click listener that holds an IntroductionActivity and sends each click to the static
 * IntroductionActivity.onSkipClicked with that activity; the clicked view is not passed on.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class IntroductionSkipClickListener implements View.OnClickListener {

    private final IntroductionActivity activity;

    private IntroductionSkipClickListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IntroductionActivity activity) {
        return new IntroductionSkipClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        IntroductionActivity.onSkipClicked(activity);
    }
}
