/*
 * Base fragment that receives its services by injection in onCreate, tracks at most one dialog it
 * has shown, and offers toast and keyboard helpers. Every show path ends in showDialogForResult.
 * It dismisses the previous dialog, makes this fragment the new dialog's target and adds the
 * dialog without a state check. dismissDialog clears the tracked reference, and on destroy the
 * fragment is handed to the application's reference watcher.
 */
package cn.dorridor.engoo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.dorridor.engoo.EngooApplication;
import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.network.EngooApiClient;
import cn.dorridor.engoo.network.AuthApiClient;
import cn.dorridor.engoo.payment.PaymentUtils;

public class BaseFragment extends com.trello.rxlifecycle.components.support.RxFragment {
    public EngooApiClient apiService;
    protected AuthApiClient authService;
    protected AccountService dataManager;
    PaymentUtils appState;

    /**
     * The last dialog shown through showDialogForResult, or null after dismissDialog. A dialog
     * dismissed any other way stays referenced here.
     */
    private DialogFragment currentDialog;

    public BaseFragment() {
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EngooApplication.getRefWatcher(getActivity())
                .watch(this);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((EngooApplication) getActivity().getApplication()).appComponent.injectFragment(this);
    }

    protected final void showDialog(final DialogFragment dialog) {
        // Uses this fragment's own manager with no tag.
        showDialogWithTag(getFragmentManager(), dialog, null);
    }

    protected final void showDialogWithTag(FragmentManager fm, final DialogFragment dialog, String tag) {
        // Request code 0 is used, so target callbacks from dialogs shown this way receive 0.
        showDialogForResult(fm, dialog, tag, 0);
    }

    public final void showDialogForResult(FragmentManager fm, final DialogFragment dialog, String tag,
                                          int requestCode) {
        // The earlier dialog is dismissed first, so only one tracked dialog stays open.
        dismissDialog();
        currentDialog = dialog;
        dialog.setTargetFragment(this, requestCode);
        // commitAllowingStateLoss does not throw after onSaveInstanceState. The cost is that the
        // add can be lost if the state is restored.
        fm.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
    }

    public final void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.dismissAllowingStateLoss();
            currentDialog = null;
        }
    }

    protected final void showDialogOnce(final DialogFragment dialog) {
        // Delegates straight to showDialog and does not check whether a dialog is already showing.
        showDialog(dialog);
    }

    /**
     * Skips the toast when getContext() returns null instead of throwing.
     */
    public final void showToast(int res, int duration) {
        if (getContext() != null) {
            Toast.makeText(getContext().getApplicationContext(), res, duration).show();
        }
    }

    /**
     * Call only while getContext() and getView() return non-null values. Neither is checked here.
     */
    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
