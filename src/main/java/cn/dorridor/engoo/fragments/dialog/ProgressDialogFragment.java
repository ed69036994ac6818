/*
 * Shows a titled progress dialog whose message comes from the arguments. It counts as busy work
 * for the Espresso idling resource while started, and it dismisses itself whenever the fragment
 * pauses.
 */
package cn.dorridor.engoo.fragments.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import cn.dorridor.engoo.util.EspressoIdlingResource;
import cn.dorridor.engoo.fragments.BaseDialogFragment;

public final class ProgressDialogFragment extends BaseDialogFragment {
  public static ProgressDialogFragment newInstance(int messageRes) {
    final ProgressDialogFragment fragment = new ProgressDialogFragment();
    fragment.setArguments(new Bundle());
    fragment.setMessageRes(messageRes);
    return fragment;
  }

  @Override public final void onPause() {
    super.onPause();
    // Dismissing on pause keeps the dialog from surviving to a resumed screen. The state-loss
    // variant avoids the exception that dismiss would raise once state has been saved.
    dismissAllowingStateLoss();
  }

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    ProgressDialog progressDialog = new ProgressDialog(getContext());
    progressDialog.setTitle(getTitle());
    progressDialog.setMessage(getMessage());
    return progressDialog;
  }

  /**
   * The idling counter is incremented in onStart and decremented in onStop, so these two overrides must stay paired.
   */
  @Override public final void onStart() {
    super.onStart();
    EspressoIdlingResource.increment();
  }

  @Override public final void onStop() {
    super.onStop();
    EspressoIdlingResource.decrement();
  }
}
