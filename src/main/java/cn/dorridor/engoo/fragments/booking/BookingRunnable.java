package cn.dorridor.engoo.fragments.booking;

/**
 * Runnable that passes the given BookingDetailFragment to runPendingAction.
 */
final class BookingRunnable implements Runnable {
  private final BookingDetailFragment fragment;

  private BookingRunnable(BookingDetailFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(BookingDetailFragment fragment) {
    return new BookingRunnable(fragment);
  }

  @Override
  public final void run() {
    BookingDetailFragment.runPendingAction(fragment);
  }
}
