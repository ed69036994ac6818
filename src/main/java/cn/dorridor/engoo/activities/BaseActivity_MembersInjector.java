/*
 * Fills the three package-private fields of BaseActivity from the providers given to create,
 * calling each provider's get once per injectMembers call. The injector keeps no other state, so
 * one instance can inject any number of activities.
 */
package cn.dorridor.engoo.activities;

import javax.inject.Provider;

import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.network.EngooApiClient;
import cn.dorridor.engoo.payment.PaymentUtils;
import dagger.MembersInjector;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<EngooApiClient> apiClientProvider;
    private final Provider<AccountService> accountServiceProvider;
    private final Provider<PaymentUtils> localStorageProvider;

    private BaseActivity_MembersInjector(Provider<EngooApiClient> apiClientProvider, Provider<AccountService> accountServiceProvider, Provider<PaymentUtils> localStorageProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails later, at get().
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert accountServiceProvider != null;
        this.accountServiceProvider = accountServiceProvider;
        assert localStorageProvider != null;
        this.localStorageProvider = localStorageProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<EngooApiClient> apiClientProvider, Provider<AccountService> accountServiceProvider, Provider<PaymentUtils> localStorageProvider) {
        return new BaseActivity_MembersInjector(apiClientProvider, accountServiceProvider, localStorageProvider);
    }

    @Override
    public final void injectMembers(BaseActivity instance) {
        // A null target is rejected with an explicit NullPointerException before any provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.apiClient = apiClientProvider.get();
            instance.accountService = accountServiceProvider.get();
            instance.localStorage = localStorageProvider.get();
        }
    }
}
