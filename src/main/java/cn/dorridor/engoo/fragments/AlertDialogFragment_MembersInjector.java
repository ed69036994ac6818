package cn.dorridor.engoo.fragments;

import cn.dorridor.engoo.network.ApiClient;

import javax.a.a_2;

public final class AlertDialogFragment_MembersInjector implements b.a_2<AlertDialogFragment> {
  private final a_2<ApiClient> apiServiceProvider;

  /**
   * The null check is an assert, so it only runs when assertions are enabled.
   */
  private AlertDialogFragment_MembersInjector(a_2<ApiClient> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static b.a_2<AlertDialogFragment> refresh(a_2<ApiClient> apiServiceProvider) {
    return new AlertDialogFragment_MembersInjector(apiServiceProvider);
  }

  /**
   * A null instance throws before the provider is touched. Each call overwrites apiService with
   * whatever the provider returns at that moment.
   */
  @Override public final void a(AlertDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.a();
  }
}
