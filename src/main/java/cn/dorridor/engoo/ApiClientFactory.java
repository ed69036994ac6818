package cn.dorridor.engoo;

import cn.dorridor.engoo.network.EngooApiClient;

public final class ApiClientFactory implements dagger.internal.Factory<EngooApiClient> {

    private final AppModule module;

    private ApiClientFactory(AppModule module) {
        // Without enabled assertions a null module passes here and throws on the first get() call.
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<EngooApiClient> create(AppModule module) {
        return new ApiClientFactory(module);
    }

    @Override
    public EngooApiClient get() {
        return dagger.internal.Preconditions.checkNotNull(module.provideApiClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
