/*
 * Holds callback interfaces for reporting a selected index, an integer pair, or a validation
 * result.
 */
package cn.dorridor.engoo.fragments.dialog;

public final class DialogCallbacks {
  public interface OnIndexSelectedListener {
    void onIndexSelected(int requestCode);
  }

  public interface OnTwoIntResultListener {
    void onResult(int requestCode, int which);
  }

  public interface Validator {
    boolean validate();
  }
}
