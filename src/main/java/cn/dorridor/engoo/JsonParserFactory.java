package cn.dorridor.engoo;

import cn.dorridor.engoo.payment.PaymentUtils;

/**
 * The stored module is never used, because provideJsonParser is static.
 */
public final class JsonParserFactory implements b.a.b_2<PaymentUtils> {

    private final AppModule module;

    private JsonParserFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static b.a.b_2<PaymentUtils> create(AppModule module) {
        return new JsonParserFactory(module);
    }

    @Override
    public PaymentUtils a() {
        // Every call still builds a new PaymentUtils.
        return b.a.c_2.a(
                AppModule.provideJsonParser(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
