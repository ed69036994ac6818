package cn.dorridor.engoo;

import cn.dorridor.engoo.network.AuthApiClient;

public final class SessionClientFactory implements b.a.b_2<AuthApiClient> {

    private final AppModule module;

    private SessionClientFactory(AppModule module) {
        // A null module is caught here only with assertions enabled, otherwise at the first a()
        // call.
        assert module != null;
        this.module = module;
    }

    public static b.a.b_2<AuthApiClient> create(AppModule module) {
        return new SessionClientFactory(module);
    }

    @Override
    public AuthApiClient a() {
        return b.a.c_2.a(module.provideSessionClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
