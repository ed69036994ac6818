/*
 * Adapts ChangePasswordFragment's submitClickListener into its own View.OnClickListener. The
 * private constructor leaves create() as the only way to build one, and the fragment field is read
 * on each click.
 */
package cn.dorridor.engoo.fragments.preference;

import android.view.View;

/**
 * Forwards every click to ChangePasswordFragment's submit checks (submitClickListener).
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
      this.fragment.submitClickListener.onClick(view);
   }
}
