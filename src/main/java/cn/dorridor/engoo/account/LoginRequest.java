/*
 * Turns an OAuth callback URL into a stored account: it scans the URL fragment for an auth_token
 * pair, registers an account, saves the token under "oauth", emits the account once and completes.
 * An empty URL, or a fragment without the token, ends in onError with a URISyntaxException.
 */
package cn.dorridor.engoo.account;

import android.accounts.Account;
import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;

import rx.Observable;
import rx.Subscriber;

public final class LoginRequest implements Observable.OnSubscribe<Account> {

    private final AccountService service;
    private final String url;

    public LoginRequest(AccountService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void call(Subscriber<? super Account> sub) {

        try {
            if (!TextUtils.isEmpty(url)) {
                URI uri = new URI(url);
                String fragment = uri.getFragment();
                // Example: fragment "auth_token=abc&lang=en" splits into two pairs, and the first
                // gives kv ["auth_token","abc"]. A pair like "auth_token=" splits to one element
                // and is skipped, as is any value that contains '='.
                String[] params = fragment.split("&");
                for (String param : params) {
                    String[] kv = param.split("=");
                    if (kv.length == 2) {
                        if (kv[0].equals("auth_token")) {
                            String authToken = kv[1];
                            Account account = new Account("Engoo", service.accountType);
                            // If an account with this name and type already exists,
                            // addAccountExplicitly does not add it again, but the token on the
                            // next line is still overwritten.
                            service.accountManager.addAccountExplicitly(account, null, null);

                            service.accountManager.setAuthToken(account, "oauth", authToken);

                            sub.onNext(account);
                            sub.onCompleted();

                            // Returning here skips the throw below, so only the first matching
                            // pair is used.
                            return;
                        }
                    }
                }
            }
            throw new URISyntaxException(url, "OAuth callback dose not contains auth token.");
        } catch (URISyntaxException e) {
            sub.onError(e);
        }
    }
}
