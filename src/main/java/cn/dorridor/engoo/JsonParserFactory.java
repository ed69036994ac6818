/*
 * get() calls the static AppModule.provideJsonParser, so each call yields a new PaymentUtils;
 * DaggerAppComponent wraps this factory in DoubleCheck to keep one.
 */
package cn.dorridor.engoo;

import cn.dorridor.engoo.payment.PaymentUtils;

public final class JsonParserFactory implements dagger.internal.Factory<PaymentUtils> {

    private final AppModule module;

    private JsonParserFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<PaymentUtils> create(AppModule module) {
        return new JsonParserFactory(module);
    }

    @Override
    public PaymentUtils get() {
        return dagger.internal.Preconditions.checkNotNull(
                AppModule.provideJsonParser(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
