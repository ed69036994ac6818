/*
 * Shows the splash layout in a full-screen, transparent, untitled dialog. After a fixed delay it
 * dismisses itself and reports to the host activity. The host must implement SplashListener, which
 * onAttach enforces by throwing otherwise.
 */
package cn.dorridor.engoo.fragments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

import cn.dorridor.engoo.R;

public final class SplashDialogFragment extends DialogFragment {
  /**
   * Set only in onAttach and read by the delayed callback in onCreateDialog.
   */
  SplashListener listener;

  public interface SplashListener {
    void onSplashFinished();
  }

  public static SplashDialogFragment newInstance() {
    return new SplashDialogFragment();
  }

  @Override public final void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a context that does not implement SplashListener throws, so once attached the
    // listener is non-null.
    if (context instanceof SplashListener) {
      listener = (SplashListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }

  @Override public final Dialog onCreateDialog(android.os.Bundle savedInstanceState) {
    Dialog dialog = new Dialog(getActivity());
    // The feature request has to come before setContentView, or the dialog window rejects it.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.fragment_splash);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
    // After 1500 ms on this thread's looper, the dismissal and the listener run only if the
    // fragment manager is non-null.
    // Otherwise the end of the splash is never reported.
    new Handler(Looper.myLooper()).postDelayed(() -> {
      if (getFragmentManager() != null) {
        dismissAllowingStateLoss();
        listener.onSplashFinished();
      }
    }, 1500L);
    return dialog;
  }
}
