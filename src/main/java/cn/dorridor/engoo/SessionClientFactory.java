package cn.dorridor.engoo;

import cn.dorridor.engoo.network.AuthApiClient;

public final class SessionClientFactory implements dagger.internal.Factory<AuthApiClient> {

    private final AppModule module;

    private SessionClientFactory(AppModule module) {
        // A null module is caught here only with assertions enabled, otherwise at the first get()
        // call.
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<AuthApiClient> create(AppModule module) {
        return new SessionClientFactory(module);
    }

    @Override
    public AuthApiClient get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideSessionClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
