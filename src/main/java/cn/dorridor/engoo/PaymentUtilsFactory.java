package cn.dorridor.engoo;

import cn.dorridor.engoo.payment.PaymentUtils;

/**
 * The stored module is never used, because providePaymentUtils is static.
 */
public final class PaymentUtilsFactory implements dagger.internal.Factory<PaymentUtils> {

    private final AppModule module;

    private PaymentUtilsFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<PaymentUtils> create(AppModule module) {
        return new PaymentUtilsFactory(module);
    }

    @Override
    public PaymentUtils get() {
        // Every call still builds a new PaymentUtils.
        return dagger.internal.Preconditions.checkNotNull(
                AppModule.providePaymentUtils(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
