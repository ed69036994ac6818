package cn.dorridor.engoo.fragments.preference;

import android.view.View;

/**
 * Forwards every click to ChangePasswordFragment through access$3200. The clicked view is not
 * used.
 */
final class ChangePasswordClickListener implements View.OnClickListener {
   private final ChangePasswordFragment fragment;

   private ChangePasswordClickListener(ChangePasswordFragment fragment) {
      this.fragment = fragment;
   }

   public static View.OnClickListener create(ChangePasswordFragment fragment) {
      return new ChangePasswordClickListener(fragment);
   }

   @Override
   public void onClick(View view) {
      ChangePasswordFragment.access$3200(this.fragment);
   }
}
