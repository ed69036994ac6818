package cn.dorridor.engoo.fragments.booking;

import android.view.View;

/**
 * Forwards clicks to the fragment's onRetryClicked. The clicked view is ignored.
 */
final class ButtonClickListener implements View.OnClickListener {
  private final MaterialSelectFragment fragment;

  private ButtonClickListener(MaterialSelectFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(MaterialSelectFragment fragment) {
    return new ButtonClickListener(fragment);
  }

  @Override
  public final void onClick(View view) {
    fragment.onRetryClicked();
  }
}
