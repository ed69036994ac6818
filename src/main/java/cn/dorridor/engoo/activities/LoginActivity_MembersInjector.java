/*
 * Sets LoginActivity's accountService from the provider given to create. A null activity is
 * rejected with a NullPointerException, while the provider's null check is an assert that runs
 * only when assertions are enabled.
 */
package cn.dorridor.engoo.activities;

import javax.inject.Provider;

import cn.dorridor.engoo.account.AccountService;
import dagger.MembersInjector;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<AccountService> accountServiceProvider;

    private LoginActivity_MembersInjector(Provider<AccountService> accountServiceProvider) {
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<AccountService> accountServiceProvider) {
        return new LoginActivity_MembersInjector(accountServiceProvider);
    }

    @Override
    public final void injectMembers(LoginActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // get() is called on each injection.
            instance.accountService = accountServiceProvider.get();
        }
    }
}
