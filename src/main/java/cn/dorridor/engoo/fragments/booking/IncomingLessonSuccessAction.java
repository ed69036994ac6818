/*
 * Success callback for the book deletion in IncomingLessonDetailFragment; it ignores the emitted
 * value and calls onDeleteSucceeded.
 */
package cn.dorridor.engoo.fragments.booking;

final class IncomingLessonSuccessAction implements rx.functions.Action1 {
  private final IncomingLessonDetailFragment fragment;

  IncomingLessonSuccessAction(IncomingLessonDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    IncomingLessonDetailFragment.onDeleteSucceeded(fragment);
  }
}
