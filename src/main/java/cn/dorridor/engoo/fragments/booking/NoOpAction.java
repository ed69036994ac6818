/*
 * A shared, stateless Action1 singleton for any RxJava callback whose value should be dropped.
 */
package cn.dorridor.engoo.fragments.booking;

/**
 * Action that ignores its value.
 */
final class NoOpAction implements rx.functions.Action1 {
  private static final NoOpAction INSTANCE = new NoOpAction();

  private NoOpAction() {
  }

  public static rx.functions.Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public final void call(Object value) {
  }
}
