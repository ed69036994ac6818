package cn.dorridor.engoo;

import cn.dorridor.engoo.network.EngooApiClient;

public final class ApiClientFactory implements b.a.b_2<EngooApiClient> {

    private final AppModule module;

    private ApiClientFactory(AppModule module) {
        // Without enabled assertions a null module passes here and throws on the first a() call.
        assert module != null;
        this.module = module;
    }

    public static b.a.b_2<EngooApiClient> create(AppModule module) {
        return new ApiClientFactory(module);
    }

    @Override
    public EngooApiClient a() {
        return b.a.c_2.a(module.provideApiClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
