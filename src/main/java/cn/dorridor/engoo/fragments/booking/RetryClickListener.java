package cn.dorridor.engoo.fragments.booking;

import android.view.View;

/**
 * Retry handler holding the offset given at creation. It passes that offset to
 * IncomingLessonListFragment.onRetryClicked on every click.
 */
final class RetryClickListener implements View.OnClickListener {
  private final IncomingLessonListFragment fragment;
  private final int offset;

  private RetryClickListener(IncomingLessonListFragment fragment, int offset) {
    this.fragment = fragment;
    this.offset = offset;
  }

  public static View.OnClickListener create(IncomingLessonListFragment fragment, int offset) {
    return new RetryClickListener(fragment, offset);
  }

  @Override
  public final void onClick(View view) {
    IncomingLessonListFragment.onRetryClicked(fragment, offset);
  }
}
