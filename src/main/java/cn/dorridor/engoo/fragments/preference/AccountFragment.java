/*
 * Shows the account settings screen. onCreateView binds the current member from apiService into
 * the layout and wires setting rows so that a click calls the matching SettingsListener method on
 * the host, which onAttach stores only when the host implements that interface. Logout takes two
 * steps: showLogoutConfirm opens a confirmation dialog with request code 1, and onResult, on the
 * positive button, clears the API cache, logs out through dataManager and opens
 * IntroductionActivity. onShown and onHidden adjust the scroll view as the page becomes visible or
 * leaves view.
 */
package cn.dorridor.engoo.fragments.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.activities.IntroductionActivity;
import cn.dorridor.engoo.databinding.FragmentSettingBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.dialog.AlertDialogFragment;
import cn.dorridor.engoo.fragments.dialog.DialogCallbacks;
import cn.dorridor.engoo.models.Member;
import cn.dorridor.engoo.util.EspressoIdlingResource;
import cn.dorridor.engoo.views.ViewStateListener;

public final class AccountFragment extends BaseFragment implements DialogCallbacks.OnTwoIntResultListener, ViewStateListener {

   /**
    * Set in onCreateView and read by onShown, onHidden and onRowClick, so those calls need the
    * view to exist.
    */
   private FragmentSettingBinding binding;
   /**
    * Stays null when the host does not implement SettingsListener, and onRowClick then ignores
    * clicks.
    */
   private SettingsListener listener;

   public static SettingsListener getListener(AccountFragment fragment) {
      return fragment.listener;
   }

   public static AccountFragment newInstance() {
      AccountFragment fragment = new AccountFragment();
      fragment.setArguments(new Bundle());
      return fragment;
   }

   /**
    * The request code 1 passed here is the one onResult checks before it logs out.
    */
   public static void showLogoutConfirm(AccountFragment fragment) {
      AlertDialogFragment dialog = AlertDialogFragment.newInstance(R.string.confirm_to_logout, R.string.logout, android.R.string.no);
      fragment.showDialogForResult(fragment.getFragmentManager(), dialog, null, 1);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
      this.binding.setPresenter(new SettingPresenter());
      // Each member update is bound until the lifecycle ends, so the rows refresh whenever the
      // member changes.
      this.apiService.memberObservable()
            .compose(this.bindToLifecycle())
            .subscribe((rx.functions.Action1<Member>) this.binding::setMember);
      // The rows the binding does not map go to the host the same way.
      this.onRowClick(R.id.setting_password, () -> this.listener.onPasswordClicked());
      this.onRowClick(R.id.setting_coupon, () -> this.listener.onPaymentClicked());
      this.onRowClick(R.id.setting_history, () -> this.listener.onHistoryClicked());
      this.onRowClick(R.id.setting_feedback, () -> this.listener.onFeedbackClicked());
      this.onRowClick(R.id.setting_license, () -> this.listener.onLicenseClicked());
      return this.binding.getRoot();
   }

   @Override
   public void onResult(int requestCode, int resultCode) {
      // Only the logout confirmation (code 1) answered with BUTTON_POSITIVE logs out. Any
      // other answer leaves the session unchanged.
      if(requestCode == 1 && resultCode == DialogInterface.BUTTON_POSITIVE) {
         // The cache is cleared before the logout call starts, so it is gone even if the logout
         // fails.
         this.apiService.clearCache();
         // The idling resource goes up when the logout is subscribed and down after it completes
         // or errors (doAfterTerminate), so UI tests wait for it. IntroductionActivity starts only
         // on successful completion.
         rx.Observable logoutObservable = this.dataManager.logout()
               .compose(this.bindToLifecycle())
               .doOnSubscribe(() -> {
                  EspressoIdlingResource.increment();
               })
               .doOnCompleted(() -> {
                  IntroductionActivity.start(this.getActivity());
               });
         rx.functions.Action0 afterLogout = () -> {
            EspressoIdlingResource.decrement();
         };
         logoutObservable.doAfterTerminate(afterLogout).subscribe();
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);

      if(context instanceof SettingsListener) {
         this.listener = (SettingsListener)context;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onShown() {
      if(this.isAdded()) {
         this.binding.scrollView.scrollTo(0, 0);
      }

   }

   @Override
   public void onDetach() {
      super.onDetach();
   }

   @Override
   public void onHidden() {
      if(this.isAdded()) {
         // fling(0) starts a zero-velocity fling, which takes the place of any fling still
         // running.
         this.binding.scrollView.fling(0);
      }

   }

   /**
    * The row is found in the inflated root by its id. The listener is checked when the click
    * happens rather than when the row is wired, so a host attached later is still reached.
    */
   private void onRowClick(int id, Runnable call) {
      this.binding.getRoot().findViewById(id).setOnClickListener(view -> {
         if(this.listener != null) {
            call.run();
         }
      });
   }

   /**
    * Set as the layout's presenter, and only exposes the fragment to binding expressions.
    */
   public final class SettingPresenter {
      public final AccountFragment fragment = AccountFragment.this;
   }

   /**
    * Implemented by the host activity. onRowClick forwards five of these methods.
    */
   public interface SettingsListener {
      void onProfileClicked();
      void onPasswordClicked();
      void onPlanClicked();
      void onPaymentClicked();
      void onNotificationsClicked();
      void onAboutClicked();
      void onHelpClicked();
      void onFeedbackClicked();
      void onPrivacyClicked();
      void onLogoutClicked();
      void onHistoryClicked();
      void onLicenseClicked();
      void onLanguageClick();
      void onCacheClick();
      void onRateClick();
      void onShareClick();
   }
}
