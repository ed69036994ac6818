/*
 * Holds the AccountManager, account type and login URL that the login and logout flows use, and
 * reads the stored token. logout wraps LogoutRequest in an Observable that runs on a new thread
 * and delivers to the main thread. The token type "oauth" read here matches the one LoginRequest
 * writes.
 */
package cn.dorridor.engoo.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import cn.dorridor.engoo.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AccountService {
    public final AccountManager accountManager;
    public final String loginUrl;
    public final String accountType;
    /**
     * 上下文
     */
    final Context context;
    /**
     * Starts as LOGIN, and no code in this class changes it, so any switch to REGISTRATION must
     * come from callers.
     */
    public AuthMode mode = AuthMode.LOGIN;

    public AccountService(final Context context) {
        // The login URL comes from string resources; the private constructor reads the account
        // type the same way.
        this(context, context.getString(R.string.url_login));
    }

    /**
     * @param context  The context
     * @param loginUrl The login URL
     */
    private AccountService(final Context context, final String loginUrl) {
        this.context = context;
        this.accountManager = AccountManager.get(context);
        this.loginUrl = loginUrl;
        this.accountType = context.getString(R.string.account_type);
    }

    /**
     * 重新设置observable的线程
     *
     * @param observable    Observable.
     * @param <T>           type T
     * @return  Transformed observable with schedulers set.
     */
    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        // Work runs on a fresh thread per subscription and results arrive on the Android main
        // thread, which keeps blocking calls such as those in LogoutRequest off the UI thread.
        return observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Account getAccount() {
        final Account[] accounts = accountManager.getAccountsByType(accountType);

        // Only the first account of the type is used; with none registered the result is null.
        return accounts.length > 0
                ? accounts[0]
                : null;
    }

    public final Observable<Void> logout() {
        return applySchedulers(
                Observable.create(new LogoutRequest(this)));
    }

    public final String getAuthToken() {
        // Looks the accounts up twice. With no account it returns null; otherwise it returns the
        // cached token, or null if none was set.
        return getAccount() == null
                ? null
                : accountManager.peekAuthToken(getAccount(), "oauth");
    }

    public enum AuthMode {
        LOGIN("login"),
        REGISTRATION("registration");

        public String value;

        AuthMode(String value) {
            this.value = value;
        }
    }
}
