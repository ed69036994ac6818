package cn.dorridor.engoo;

import cn.dorridor.engoo.network.AuthApiClient;

public final class AuthApiClientFactory implements dagger.internal.Factory<AuthApiClient> {

    private final AppModule module;

    private AuthApiClientFactory(AppModule module) {
        // A null module is caught here only with assertions enabled, otherwise at the first get()
        // call.
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<AuthApiClient> create(AppModule module) {
        return new AuthApiClientFactory(module);
    }

    @Override
    public AuthApiClient get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideAuthApiClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
