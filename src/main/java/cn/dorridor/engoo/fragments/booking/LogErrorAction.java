package cn.dorridor.engoo.fragments.booking;

import android.util.Log;

final class LogErrorAction implements rx.functions.Action1 {
  private static final LogErrorAction INSTANCE = new LogErrorAction();

  private LogErrorAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public final void call(Object value) {
    // The value must be a Throwable, or the cast fails. It is logged with its message, as a warning.
    Throwable e = (Throwable) value;
    Log.w(IncomingLessonListFragment.TAG, e.getMessage(), e);
  }
}
