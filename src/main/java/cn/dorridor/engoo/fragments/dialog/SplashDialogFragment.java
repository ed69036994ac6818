package cn.dorridor.engoo.fragments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.h;
import android.view.Window;
import android.view.WindowManager;

import cn.dorridor.engoo.R;

public final class SplashDialogFragment extends h {
  SplashListener listener;

  public interface SplashListener {
    void onSplashFinished();
  }

  public static SplashDialogFragment newInstance() {
    SplashDialogFragment instance = new SplashDialogFragment();
    return instance;
  }

  /**
   * The attached context must implement SplashListener. Any other context fails right away with a
   * RuntimeException.
   */
  @Override public final void a(Context context) {
    super.a(context);
    if (context instanceof SplashListener) {
      listener = (SplashListener) context;
    } else {
      throw new RuntimeException(context.toString()
          + " must implement OnFragmentInteractionListener");
    }
  }

  @Override public final Dialog f() {
    Dialog dialog = new Dialog(o());
    // The window feature has to be requested before setContentView, or the window throws.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.fragment_splash);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT);
    d();
    // After 1500 ms on this thread's looper, b() and the listener run only if q() is non-null.
    // Otherwise the end of the splash is never reported.
    new Handler(Looper.myLooper()).postDelayed(() -> {
      if (q() != null) {
        b();
        listener.onSplashFinished();
      }
    }, 1500L);
    return dialog;
  }
}
