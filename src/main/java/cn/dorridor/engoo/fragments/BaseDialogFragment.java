/*
 * Base dialog fragment that reads its title and message from its arguments bundle and receives
 * apiService through the application component in onCreate. It forwards dialog events to its
 * target fragment, with the target request code identifying the dialog. Cancel, button clicks and
 * key presses each reach the target only when it implements the matching callback interface.
 * Arguments must be set before the title or message is read, since getArguments() is used without
 * a null check.
 */
package cn.dorridor.engoo.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.dorridor.engoo.EngooApplication;
import cn.dorridor.engoo.fragments.dialog.DialogCallbacks.OnIndexSelectedListener;
import cn.dorridor.engoo.fragments.dialog.DialogCallbacks.OnTwoIntResultListener;
import cn.dorridor.engoo.fragments.dialog.DialogCallbacks.Validator;
import cn.dorridor.engoo.network.EngooApiClient;

public class BaseDialogFragment extends com.trello.rxlifecycle.components.support.RxDialogFragment
        implements DialogInterface.OnClickListener, DialogInterface.OnKeyListener,
        DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnShowListener {
  /**
   * Filled by the members injector when onCreate asks the application component for injection.
   */
  protected EngooApiClient apiService;

  protected final String getTitle() {
    return getStringOrRes("titleStr", "titleRes");
  }

  protected final String getMessage() {
    return getStringOrRes("messageStr", "messageRes");
  }

  /**
   * Returns the string stored under stringKey if present. Otherwise it falls back to the resource id
   * under resKey, where a missing or zero id means no resource, so the result is null when neither
   * key yields a value.
   */
  protected final String getStringOrRes(String stringKey, String resKey) {
    String value = getArguments().getString(stringKey);
    if (value == null) {
      int resId = getArguments().getInt(resKey);
      if (resId != 0) value = getString(resId);
    }
    return value;
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Injection runs after super.onCreate and casts the application to EngooApplication, so the
    // hosting activity must belong to that application class.
    super.onCreate(savedInstanceState);
    ((EngooApplication) getActivity().getApplication()).appComponent.injectDialogFragment(this);
  }

  /**
   * Stores only the id, so getMessage still returns a messageStr string whenever one is present
   * and this resource is ignored in that case.
   */
  protected final void setMessageRes(int messageRes) {
    getArguments().putInt("messageRes", messageRes);
  }

  @Override public void onCancel(DialogInterface dialog) {
    // The listener receives the target request code as its only argument, which is how it tells
    // which dialog was cancelled.
    super.onCancel(dialog);
    if (getTargetFragment() instanceof OnIndexSelectedListener) {
      OnIndexSelectedListener listener = (OnIndexSelectedListener) getTargetFragment();
      listener.onIndexSelected(getTargetRequestCode());
    }
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // which is the DialogInterface button or item value, for example BUTTON_POSITIVE (-1), and is
    // passed on with the request code.
    if (getTargetFragment() instanceof OnTwoIntResultListener) {
      OnTwoIntResultListener listener = (OnTwoIntResultListener) getTargetFragment();
      listener.onResult(getTargetRequestCode(), which);
    }
  }

  @Override public void onClick(DialogInterface dialog, int which, boolean isChecked) {}

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // The target's validate() result is returned as the key listener result, so true consumes the
    // key event. The check runs for every key event, both down and up.
    if (getTargetFragment() instanceof Validator) {
      return ((Validator) getTargetFragment()).validate();
    } else {
      return false;
    }
  }

  @Override public void onShow(DialogInterface dialog) {}
}
