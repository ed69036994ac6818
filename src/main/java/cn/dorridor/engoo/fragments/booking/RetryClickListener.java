package cn.dorridor.engoo.fragments.booking;

import android.view.View;

/**
 * Retry handler holding the position given at creation. It passes that position to
 * BookingDetailFragment.onRetryClicked on every click.
 */
final class RetryClickListener implements View.OnClickListener {
  private final BookingDetailFragment fragment;
  private final int position;

  private RetryClickListener(BookingDetailFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  public static View.OnClickListener create(BookingDetailFragment fragment, int position) {
    return new RetryClickListener(fragment, position);
  }

  @Override
  public final void onClick(View view) {
    BookingDetailFragment.onRetryClicked(fragment, position);
  }
}
