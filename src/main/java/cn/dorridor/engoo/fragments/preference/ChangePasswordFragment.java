/*
 * Lets the user change their password through three text fields bound to a parcelable ViewModel.
 * The fields are checked locally on submit, then currentPassword and newPassword are sent with
 * authService.postPassword. On success a toast is shown and the hosting activity is told through
 * OnPasswordChangeListener. A 4xx response puts the server's message inline; any other error opens
 * a retry dialog whose positive button comes back through onResult. The ViewModel is saved into
 * the state bundle under "viewModel" and unwrapped again in onCreateView, so typed values survive
 * recreation.
 */
package cn.dorridor.engoo.fragments.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.dorridor.engoo.BR;
import cn.dorridor.engoo.R;
import cn.dorridor.engoo.databinding.ChangePasswordFragmentBinding;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.dialog.AlertDialogFragment;
import cn.dorridor.engoo.fragments.dialog.DialogCallbacks;
import cn.dorridor.engoo.fragments.dialog.ProgressDialogFragment;
import cn.dorridor.engoo.network.ApiException;
import cn.dorridor.engoo.network.IdResponse;

import org.parceler.Parcel;
import org.parceler.Parcels;

public class ChangePasswordFragment extends BaseFragment implements DialogCallbacks.OnTwoIntResultListener {
    private static final String TAG = ChangePasswordFragment.class.getSimpleName();
    /**
     * Set in onCreateView; the watchers and the submit handler dereference it, so they only work
     * once the view exists.
     */
    ChangePasswordFragmentBinding binding;
    /**
     * The hosting activity, set in onAttach.
     */
    OnPasswordChangeListener listener;
    /**
     * The same instance is bound to the layout, so what the user types lands here and is what
     * submitPasswordChange sends.
     */
    private ViewModel viewModel;
    // The submit button's checks and the success handler, kept so ChangePasswordClickListener and
    // ChangePasswordCallback can run them.
    View.OnClickListener submitClickListener;
    /**
     * Reassigned on every submitPasswordChange call to the success handler of that request.
     */
    rx.functions.Action1<IdResponse> passwordChangedAction;

    public interface OnPasswordChangeListener {
        void onPasswordChanged();
    }

    @Parcel
    public static class ViewModel extends BaseObservable {
        String confirmNewPassword;
        String currentPassword;
        String newPassword;

        public String getConfirmNewPassword() {
            return this.confirmNewPassword;
        }

        public String getCurrentPassword() {
            return this.currentPassword;
        }

        public String getNewPassword() {
            return this.newPassword;
        }

        /**
         * Checks only that all three fields are non-empty. For example, "abc", "abcdef" and ""
         * give false. Length, difference and match are checked by the submit handler.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(this.currentPassword) && !TextUtils.isEmpty(this.newPassword) && !TextUtils.isEmpty(this.confirmNewPassword);
        }

        public void setConfirmNewPassword(String confirmNewPassword) {
            this.confirmNewPassword = confirmNewPassword;
            notifyPropertyChanged(BR.valid);
        }

        public void setCurrentPassword(String currentPassword) {
            this.currentPassword = currentPassword;
            notifyPropertyChanged(BR.valid);
        }

        public void setNewPassword(String newPassword) {
            this.newPassword = newPassword;
            notifyPropertyChanged(BR.valid);
        }
    }

    /**
     * Clears the confirmation error in beforeTextChanged, so an error from the last submit
     * disappears on the first keystroke.
     */
    private final class ConfirmPasswordWatcher implements TextWatcher {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        private ConfirmPasswordWatcher() {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ChangePasswordFragment.this.binding.confirmNewPasswordLayout.setError(null);
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }

    /**
     * Does the same for the new-password field's error.
     */
    private final class NewPasswordWatcher implements TextWatcher {
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        private NewPasswordWatcher() {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            ChangePasswordFragment.this.binding.newPasswordLayout.setError(null);
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    }

    /**
     * The progress dialog is shown on subscribe and dismissed on unsubscribe, which follows
     * success, error or the lifecycle binding ending the stream.
     */
    private void submitPasswordChange() {
        ProgressDialogFragment progressFragment = ProgressDialogFragment.newInstance(R.string.loading);
        this.authService.postPassword(this.viewModel.currentPassword, this.viewModel.newPassword).compose(bindToLifecycle())
                .doOnSubscribe(() -> progressFragment.show(getFragmentManager(), TAG))
                .doOnUnsubscribe(progressFragment::dismiss)
                .subscribe(this.passwordChangedAction = response -> {
                    showToast(R.string.successful_to_change_password, Toast.LENGTH_SHORT);
                    // Relies on the listener set in onAttach, which stays non-null until onDetach()
                    // clears it.
                    this.listener.onPasswordChanged();
                }, error -> {
                    // The HttpException is wrapped in ApiException to read its status code and the
                    // server's error message.
                    if (error instanceof retrofit2.adapter.rxjava.HttpException) {
                        ApiException apiException = new ApiException((retrofit2.adapter.rxjava.HttpException) error);
                        // Client errors are shown inline instead of offering a retry
                        if (apiException.code() >= 400 && apiException.code() < 500) {
                            this.binding.scrollView.fullScroll(View.FOCUS_DOWN);
                            this.binding.errorMessage.setText(apiException.errorMessage());
                            return;
                        }
                    }
                    // Reached for every error that is not a 4xx HttpException response; accepting the dialog
                    // resubmits through onResult.
                    AlertDialogFragment dialog = AlertDialogFragment.newInstance(R.string.confirm_retry_password_change,
                            R.string.retry, android.R.string.no);
                    showDialogWithTag(getFragmentManager(), dialog, TAG);
                });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_password, container, false);
        // A missing bundle or a bundle without "viewModel" both start with an empty ViewModel.
        if (savedInstanceState == null || savedInstanceState.getParcelable("viewModel") == null) {
            this.viewModel = new ViewModel();
        } else {
            this.viewModel = Parcels.unwrap(savedInstanceState.getParcelable("viewModel"));
        }
        this.binding.setViewModel(this.viewModel);
        // Checks run in order: length of at least 6, then different from the current password,
        // then equal to the confirmation. Each failure sets an error on its field and stops the
        // request. For example, current "secret1" and new "secret1" pass the length check but get
        // password_same. New "abc12" has 5 characters and gets password_is_too_short.
        this.binding.submitButton.setOnClickListener(this.submitClickListener = view -> {
            boolean valid = true;
            hideKeyboard();
            // Clears any server message left by the previous attempt.
            this.binding.errorMessage.setText("");
            String newPassword = this.binding.viewModel.getNewPassword();
            String currentPassword = this.binding.viewModel.getCurrentPassword();
            boolean longEnough = !TextUtils.isEmpty(newPassword) && 6 <= newPassword.length();
            this.binding.newPasswordLayout.setError(longEnough ? null : getString(R.string.password_is_too_short));
            if (longEnough) {
                if (TextUtils.isEmpty(newPassword) || TextUtils.equals(currentPassword, newPassword)) {
                    valid = false;
                }
                // Overwrites the error set just above: a long-enough password that equals the
                // current one gets password_same.
                this.binding.newPasswordLayout.setError(valid ? null : getString(R.string.password_same));
                if (valid) {
                    // Reached only after the new password passed both checks, so a mismatch here
                    // is the only remaining failure.
                    valid = TextUtils.equals(this.binding.viewModel.getNewPassword(), this.binding.viewModel.getConfirmNewPassword());
                    this.binding.confirmNewPasswordLayout.setError(!valid ? getString(R.string.passwords_do_not_match) : null);
                }
            } else {
                valid = false;
            }
            if (valid) {
                submitPasswordChange();
            }
        });
        // Each watcher clears its own field's error as soon as the user edits it.
        this.binding.newPasswordEdit.addTextChangedListener(new NewPasswordWatcher());
        this.binding.confirmNewPasswordEdit.addTextChangedListener(new ConfirmPasswordWatcher());
        return this.binding.getRoot();
    }

    @Override
    public final void onResult(int requestCode, int result) {
        // Only BUTTON_POSITIVE resubmits. requestCode is not checked, so any dialog's positive
        // button retries.
        if (result == DialogInterface.BUTTON_POSITIVE) {
            submitPasswordChange();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnPasswordChangeListener makes attaching fail with a
        // RuntimeException.
        if (context instanceof OnPasswordChangeListener) {
            this.listener = (OnPasswordChangeListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the same "viewModel" key that onCreateView reads back.
        outState.putParcelable("viewModel", Parcels.wrap(this.viewModel));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }
}
