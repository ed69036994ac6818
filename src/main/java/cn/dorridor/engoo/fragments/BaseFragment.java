package cn.dorridor.engoo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v4.app.m;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cn.dorridor.engoo.EngooApplication;
import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.network.ApiClient;
import cn.dorridor.engoo.network.AuthApiClient;
import cn.dorridor.engoo.payment.PaymentUtils;

public class BaseFragment extends com.trello.rxlifecycle.components.a.c_2 {
    public ApiClient apiService;
    protected AuthApiClient authService;
    protected AccountService dataManager;
    PaymentUtils appState;

    private h currentDialog;

    public BaseFragment() {
    }

    @Override public void D() {
        super.D();
        EngooApplication.getCacheManager(o());
        com.b.a.b_2.a();
    }

    @Override public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        ((EngooApplication) o().getApplication()).appComponent.inject(this);
    }

    protected final void showDialog(final h dialog) {
        showDialogWithTag(q(), dialog, null);
    }

    protected final void showDialogWithTag(m fm, final h dialog, String tag) {
        showDialogForResult(fm, dialog, tag, 0);
    }

    /**
     * Any dialog this fragment already tracks is dismissed first, so at most one is tracked at a
     * time.
     */
    public final void showDialogForResult(m fm, final h dialog, String tag,
                                          int resultCode) {
        dismissDialog();
        currentDialog = dialog;
        dialog.a(this, resultCode);
        fm.a().a(dialog, tag).d();
    }

    /**
     * Clearing the reference after dismissing makes a repeated call do nothing.
     */
    public final void dismissDialog() {
        if (currentDialog != null) {
            currentDialog.b();
            currentDialog = null;
        }
    }

    /**
     * Behaves exactly like showDialog, so an earlier tracked dialog is still dismissed first.
     */
    protected final void showDialogOnce(final h dialog) {
        showDialog(dialog);
    }

    /**
     * Skips the toast when n() returns null instead of throwing.
     */
    public final void showToast(int res, int duration) {
        if (n() != null) {
            Toast.makeText(n().getApplicationContext(), res, duration).show();
        }
    }

    /**
     * Call only while n() and A() return non-null values. Neither is checked here.
     */
    public final void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) n()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(A().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
