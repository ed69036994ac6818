package cn.dorridor.engoo.fragments.booking;

import android.view.View;

/**
 * Forwards clicks to the fragment's onButtonClicked. The clicked view is ignored.
 */
final class ButtonClickListener implements View.OnClickListener {
  private final LessonListFragment fragment;

  private ButtonClickListener(LessonListFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(LessonListFragment fragment) {
    return new ButtonClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    fragment.onButtonClicked();
  }
}
