/*
 * Builds a two-button alert dialog from fragment arguments that hold either resource ids or
 * literal strings. Title, message and label lookup come from the base class, and the fragment
 * itself is passed as the click listener for both buttons.
 */
package cn.dorridor.engoo.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;

import cn.dorridor.engoo.fragments.BaseDialogFragment;

public final class AlertDialogFragment extends BaseDialogFragment {
  public static AlertDialogFragment newInstance(int messageRes, int positiveRes, int negativeRes) {
    final AlertDialogFragment fragment = new AlertDialogFragment();
    // The arguments Bundle is attached first so that the puts that follow have a bundle to write
    // into.
    fragment.setArguments(new Bundle());
    fragment.setMessageRes(messageRes);
    fragment.getArguments().putInt("positiveRes", positiveRes);
    fragment.getArguments().putInt("negativeRes", negativeRes);
    return fragment;
  }

  public static AlertDialogFragment newInstance(String message, String positive) {
    final AlertDialogFragment fragment = new AlertDialogFragment();
    fragment.setArguments(new Bundle());
    fragment.getArguments().putString("messageStr", message);
    fragment.getArguments().putString("positiveStr", positive);
    // This overload stores only literal labels, with the negative label explicitly null, and puts
    // no resource ids.
    fragment.getArguments().putString("negativeStr", null);
    return fragment;
  }

  @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Each label is resolved by getStringOrRes from either its string key or its resource key, so
    // both factory methods feed this one builder.
    return new android.support.v7.app.AlertDialog.Builder(getContext())
        .setTitle(getTitle())
        .setMessage(getMessage())
        .setPositiveButton(getStringOrRes("positiveStr", "positiveRes"), this)
        .setNegativeButton(getStringOrRes("negativeStr", "negativeRes"), this)
        .create();
  }
}
