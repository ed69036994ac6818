/*
 * Dagger members injector that sets the apiService field of a BaseDialogFragment from a provider.
 * create wraps the provider, and injectMembers asks it for a value on each call.
 */
package cn.dorridor.engoo.fragments;

import cn.dorridor.engoo.network.EngooApiClient;

import javax.inject.Provider;

public final class AlertDialogFragment_MembersInjector implements dagger.MembersInjector<BaseDialogFragment> {
  private final Provider<EngooApiClient> apiServiceProvider;

  private AlertDialogFragment_MembersInjector(Provider<EngooApiClient> apiServiceProvider) {
    // Java assert runs only when assertions are enabled, so a null provider can get past this and
    // fail later, in injectMembers.
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static dagger.MembersInjector<BaseDialogFragment> create(Provider<EngooApiClient> apiServiceProvider) {
    return new AlertDialogFragment_MembersInjector(apiServiceProvider);
  }

  @Override public final void injectMembers(BaseDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
  }
}
