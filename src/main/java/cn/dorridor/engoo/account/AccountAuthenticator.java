/*
 * Backs the system AccountManager for this app's account type: adding an account sends the user to
 * LoginActivity, and token requests are answered from the token already stored on the account. The
 * other callbacks return null and do no work. Tokens reach that store through LoginRequest, which
 * saves them under the "oauth" type.
 */
package cn.dorridor.engoo.account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.dorridor.engoo.activities.LoginActivity;

public final class AccountAuthenticator extends AbstractAccountAuthenticator {
    public final Context context;

    /**
     * @param context The context
     */
    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String
            authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // No account is created here; the method returns an intent, AccountManager then starts
        // LoginActivity, and the attached response lets that activity report its result back to
        // the original caller.
        final Intent intent = new Intent(context, LoginActivity.class);
        // 将返回结果回传到管理器
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        // Wrap our intent as a Bundle
        final Bundle bundle = new Bundle();
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
                                     Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                                    String authTokenType, Bundle options) throws
            NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String
            authTokenType, Bundle options) throws NetworkErrorException {
        // peekAuthToken reads only the cached token and makes no network call, so when none is
        // stored the bundle carries a null token instead of starting a login.
        final AccountManager am = AccountManager.get(context);
        final String authToken = am.peekAuthToken(account, authTokenType);

        final Bundle bundle = new Bundle();
        // account must be non-null, since its name and type are read directly.
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
        return bundle;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[]
            features) throws NetworkErrorException {
        return null;
    }
}
