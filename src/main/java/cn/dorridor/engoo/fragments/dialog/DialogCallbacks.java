package cn.dorridor.engoo.fragments.dialog;

/**
 * Only groups callback interfaces. It has no state or methods of its own.
 */
public final class DialogCallbacks {
  public interface OnIndexSelectedListener {
    void onIndexSelected(int which);
  }

  public interface OnTwoIntResultListener {
    void onResult(int x, int y);
  }

  public interface Validator {
    boolean validate();
  }
}
