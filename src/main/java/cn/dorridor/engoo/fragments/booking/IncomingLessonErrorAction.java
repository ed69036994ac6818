/*
 * Error callback for the book deletion in IncomingLessonDetailFragment; it ignores the throwable
 * and calls onDeleteFailed.
 */
package cn.dorridor.engoo.fragments.booking;

final class IncomingLessonErrorAction implements rx.functions.Action1 {
  private final IncomingLessonDetailFragment fragment;

  IncomingLessonErrorAction(IncomingLessonDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void call(Object value) {
    IncomingLessonDetailFragment.onDeleteFailed(fragment);
  }
}
