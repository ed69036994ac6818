package cn.dorridor.engoo.fragments.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import cn.dorridor.engoo.util.AnalyticsTracker;
import cn.dorridor.engoo.fragments.BaseDialogFragment;

public final class ProgressDialogFragment extends BaseDialogFragment {
  /**
   * Only the message resource is stored. The title comes from getTitle in the base class.
   */
  public static ProgressDialogFragment newInstance(int messageRes) {
    final ProgressDialogFragment fragment = new ProgressDialogFragment();
    fragment.e(new Bundle());
    fragment.setMessageRes(messageRes);
    return fragment;
  }

  @Override public final void C() {
    super.C();
    b();
  }

  @Override public final Dialog f() {
    ProgressDialog progressDialog = new ProgressDialog(n());
    progressDialog.setTitle(getTitle());
    progressDialog.setMessage(getMessage());
    d();
    return progressDialog;
  }

  /**
   * An analytics session starts in g and stops in h, so these two overrides must stay paired.
   */
  @Override public final void g() {
    super.g();
    AnalyticsTracker.startSession();
  }

  @Override public final void h() {
    super.h();
    AnalyticsTracker.stopSession();
  }
}
