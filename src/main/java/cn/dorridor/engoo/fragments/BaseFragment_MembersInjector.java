package cn.dorridor.engoo.fragments;

import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.network.ApiClient;
import cn.dorridor.engoo.network.AuthApiClient;
import cn.dorridor.engoo.payment.PaymentUtils;

import javax.a.a_2;

public final class BaseFragment_MembersInjector implements b.a_2<BaseFragment> {
  private final a_2<ApiClient> apiServiceProvider;
  private final a_2<AuthApiClient> authServiceProvider;
  private final a_2<AccountService> dataManagerProvider;
  private final a_2<PaymentUtils> appStateProvider;

  /**
   * These checks are asserts, so with assertions disabled a null provider only fails later, when
   * injection calls it.
   */
  private BaseFragment_MembersInjector(a_2<ApiClient> apiServiceProvider,
      a_2<AuthApiClient> authServiceProvider, a_2<AccountService> dataManagerProvider,
      a_2<PaymentUtils> appStateProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  public static b.a_2<BaseFragment> create(a_2<ApiClient> apiServiceProvider,
      a_2<AuthApiClient> authServiceProvider, a_2<AccountService> dataManagerProvider,
      a_2<PaymentUtils> appStateProvider) {
    return new BaseFragment_MembersInjector(
        apiServiceProvider, authServiceProvider, dataManagerProvider, appStateProvider);
  }

  /**
   * A null instance is rejected before any provider is called. The fields are then filled in
   * declaration order. appState is package-private, so this must stay in the same package as
   * BaseFragment.
   */
  @Override public final void a(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.a();
    instance.authService = authServiceProvider.a();
    instance.dataManager = dataManagerProvider.a();
    instance.appState = appStateProvider.a();
  }
}
