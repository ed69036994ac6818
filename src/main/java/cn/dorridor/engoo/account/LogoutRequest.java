/*
 * Signs the user out: clears WebView cookies, removes every account of the app's type, then calls
 * FilterStorage.clear. When every step succeeds it emits a single null and completes.
 */
package cn.dorridor.engoo.account;

import android.accounts.Account;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import cn.dorridor.engoo.util.FilterStorage;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

final class LogoutRequest implements Observable.OnSubscribe<Void> {

    private final AccountService service;

    LogoutRequest(AccountService service) {
        this.service = service;
    }

    @Override
    public void call(Subscriber<? super Void> sub) {
        try {
            // remove cookies.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
            } else {
                CookieManager.getInstance().removeAllCookies(null);
            }
            // remove auth token.
            for (Account account : service.accountManager.getAccountsByType(service.accountType)) {
                // getResult blocks until the removal finishes, so this must run off the main
                // thread, as AccountService.logout arranges.
                service.accountManager.removeAccount(account, null, null).getResult();
            }

            FilterStorage.clear(service.context);

            sub.onNext((Void) null);
            sub.onCompleted();
        } catch (AuthenticatorException | OperationCanceledException | IOException e) {
            // A failure partway leaves the cookies cleared and any earlier accounts removed, and
            // FilterStorage.clear is skipped.
            sub.onError(e);
        }
    }
}
