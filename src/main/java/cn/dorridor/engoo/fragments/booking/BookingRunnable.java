/*
 * Wraps a static IncomingLessonListFragment call as a Runnable so it can be handed to anything
 * that takes one. The fragment is captured once and used on every run.
 */
package cn.dorridor.engoo.fragments.booking;

/**
 * Runnable that passes the given IncomingLessonListFragment to runPendingAction.
 */
final class BookingRunnable implements Runnable {
  private final IncomingLessonListFragment fragment;

  private BookingRunnable(IncomingLessonListFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(IncomingLessonListFragment fragment) {
    return new BookingRunnable(fragment);
  }

  @Override
  public final void run() {
    IncomingLessonListFragment.runPendingAction(fragment);
  }
}
