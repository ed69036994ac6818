/*
 * Shows and edits the current member's profile. onCreateView installs an ASCII-only input filter
 * and a save handler on the binding, then starts loadProfile. loadProfile fetches the member,
 * binds it, focuses the nickname field and moves the ConnectionView through loading, failure with
 * retry, and hidden. Saving patches the member held by the binding, fetches it again and reports
 * success to the host's ProfileUpdateListener, which onAttach stores and onDetach clears.
 */
package cn.dorridor.engoo.fragments.preference;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.FragmentUserProfileTopBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.dialog.ProgressDialogFragment;
import cn.dorridor.engoo.views.ConnectionView;

public final class UserProfileTopFragment extends BaseFragment {

   private ProfileUpdateListener listener;
   FragmentUserProfileTopBinding binding;

   public static UserProfileTopFragment newInstance() {
      UserProfileTopFragment fragment = new UserProfileTopFragment();
      fragment.setArguments(new Bundle());
      return fragment;
   }

   /**
    * A failed load leaves the ConnectionView showing the error with retry enabled, and its retry
    * click calls loadProfile again. Only a completed load hides the view.
    */
   final void loadProfile() {
      this.apiService.getMembersMe()
            .compose(this.bindToLifecycle())
            .doOnSubscribe(() -> {
               this.binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.LOADING);
            })
            .subscribe((member) -> {
               this.binding.setMember(member);
               final View nicknameView = this.binding.nickname;
               // requestFocus returns true only when the field took focus, and only then is the
               // keyboard asked to show.
               if (nicknameView.requestFocus()) {
                  final InputMethodManager manager = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                  manager.showSoftInput(nicknameView, InputMethodManager.SHOW_IMPLICIT);
               }
            }, (e) -> {
               Log.e("UserProfileTopFragment", e.getLocalizedMessage(), e);
               this.binding.connectionView.setRetryEnabled(true);
               this.binding.connectionView.setFailed(e);
               this.binding.connectionView.setOnRetryClickListener((v) -> {
                  this.loadProfile();
               });
            }, () -> {
               this.binding.connectionView.setConnectionStatus(ConnectionView.ConnectionStatus.HIDDEN);
            });
   }

   /**
    * The member is patched, then fetched again and bound before success is reported. The progress
    * dialog is dismissed only inside these callbacks.
    */
   public static void saveProfile(UserProfileTopFragment fragment) {
      fragment.showDialogOnce(ProgressDialogFragment.newInstance(R.string.loading));

      // The refetch starts only after the patch emits, and the binding takes its member from that
      // refetch. A failure in either call closes the dialog and shows the same failure toast.
      fragment.apiService.patchMembersMe(fragment.binding.member).compose(fragment.bindToLifecycle()).subscribe((member) -> {
         fragment.apiService.getMembersMe().compose(fragment.bindToLifecycle()).doOnCompleted(() -> {
            fragment.dismissDialog();
            Toast.makeText(fragment.getContext(), R.string.successful_to_modify_profile, Toast.LENGTH_SHORT).show();

            // listener is cleared in onDetach(), so it can be null when the save finishes after detach.
            if (fragment.listener != null) {
               fragment.listener.onProfileUpdated();
            }
         }).subscribe(fragment.binding::setMember, (e) -> {
            fragment.dismissDialog();
            Toast.makeText(fragment.getContext(), R.string.failed_to_modify_profile, Toast.LENGTH_SHORT).show();
            Log.w("UserProfileTopFragment", e.getMessage(), e);
         });
      }, (e) -> {
         fragment.dismissDialog();
         Toast.makeText(fragment.getContext(), R.string.failed_to_modify_profile, Toast.LENGTH_SHORT).show();
         Log.w("UserProfileTopFragment", e.getMessage(), e);
      });
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile_top, container, false);
      binding.setInputFilter(new AsciiInputFilter());
      binding.setProfileActionListener(new ProfileActionListener());
      // The profile is fetched each time the view is created, including after recreation.
      loadProfile();
      return binding.getRoot();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);

      if(context instanceof ProfileUpdateListener) {
         this.listener = (ProfileUpdateListener)context;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public void onDetach() {
      super.onDetach();
      this.listener = null;
   }

   /**
    * Set on the binding as the profile action listener. Its saveProfile(View) takes a click and
    * runs the static save for this fragment.
    */
   public final class ProfileActionListener {
      public void saveProfile(View view) {
         UserProfileTopFragment.saveProfile(UserProfileTopFragment.this);
      }
   }

   public interface ProfileUpdateListener {
      void onProfileUpdated();
   }

   /**
    * Accepts an edit only when every inserted character is printable ASCII, space through tilde.
    * Otherwise it returns an empty string, which drops the whole insertion. Typing "a" is kept,
    * while pasting "aé" inserts nothing, not even the "a". A deletion has an empty source, which
    * fails the one-or-more pattern, and the empty result replaces the deleted range with nothing,
    * so deleting still works.
    */
   public static final class AsciiInputFilter implements InputFilter {
      public AsciiInputFilter() {
      }

      @Override
      public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
         String temp = source.toString();
         CharSequence filtered = "";
         if (!temp.matches("^[\\x20-\\x7E]+$")) {
            filtered = "";
         } else {
            filtered = source;
         }

         return filtered;
      }
   }
}
