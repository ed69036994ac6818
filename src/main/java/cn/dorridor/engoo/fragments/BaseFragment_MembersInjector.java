/*
 * Dagger members injector for BaseFragment that keeps one provider for each injected field. create
 * wraps the four providers. injectMembers rejects a null fragment, then asks each provider once
 * per call and sets apiService, authService, dataManager and appState in that order.
 */
package cn.dorridor.engoo.fragments;

import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.network.EngooApiClient;
import cn.dorridor.engoo.network.AuthApiClient;
import cn.dorridor.engoo.payment.PaymentUtils;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements dagger.MembersInjector<BaseFragment> {
  private final Provider<EngooApiClient> apiServiceProvider;
  private final Provider<AuthApiClient> authServiceProvider;
  private final Provider<AccountService> dataManagerProvider;
  private final Provider<PaymentUtils> appStateProvider;

  private BaseFragment_MembersInjector(Provider<EngooApiClient> apiServiceProvider,
      Provider<AuthApiClient> authServiceProvider, Provider<AccountService> dataManagerProvider,
      Provider<PaymentUtils> appStateProvider) {
    // These asserts run only when Java assertions are enabled. Without them a null provider is
    // stored and fails on get() during injection.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  public static dagger.MembersInjector<BaseFragment> create(Provider<EngooApiClient> apiServiceProvider,
      Provider<AuthApiClient> authServiceProvider, Provider<AccountService> dataManagerProvider,
      Provider<PaymentUtils> appStateProvider) {
    return new BaseFragment_MembersInjector(
        apiServiceProvider, authServiceProvider, dataManagerProvider, appStateProvider);
  }

  @Override public final void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.authService = authServiceProvider.get();
    instance.dataManager = dataManagerProvider.get();
    // appState has package-private access in BaseFragment, so this assignment compiles only
    // because the injector sits in the same package.
    instance.appState = appStateProvider.get();
  }
}
