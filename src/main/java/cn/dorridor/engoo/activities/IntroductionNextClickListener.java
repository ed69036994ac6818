/*
 * Click listener that holds an IntroductionActivity and sends each click to the static
 * IntroductionActivity.onNextClicked with that activity; the clicked view is not passed on.
 */
package cn.dorridor.engoo.activities;

import android.view.View;

final class IntroductionNextClickListener implements View.OnClickListener {

    private final IntroductionActivity activity;

    private IntroductionNextClickListener(IntroductionActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(IntroductionActivity activity) {
        return new IntroductionNextClickListener(activity);
    }

    @Override
    public final void onClick(View v) {
        IntroductionActivity.onNextClicked(activity);
    }
}
