/*
 * Retry handler that BookingFragment.loadLesson installs on its connection view after a failed
 * load. Each click reloads the lesson id captured at creation.
 */
package cn.dorridor.engoo.fragments.booking;

import android.view.View;

final class LessonRetryClickListener implements View.OnClickListener {
  private final BookingFragment fragment;
  private final long lessonId;

  private LessonRetryClickListener(BookingFragment fragment, long lessonId) {
    this.fragment = fragment;
    this.lessonId = lessonId;
  }

  public static View.OnClickListener create(BookingFragment fragment, long lessonId) {
    return new LessonRetryClickListener(fragment, lessonId);
  }

  @Override
  public final void onClick(View view) {
    BookingFragment.retryLoadLesson(fragment, lessonId);
  }
}
