package cn.dorridor.engoo;

import cn.dorridor.engoo.account.AccountService;

public final class AccountHelperFactory implements b.a.b_2<AccountService> {

    private final AppModule module;

    private AccountHelperFactory(AppModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module fails later,
        // at the first a() call.
        assert module != null;
        this.module = module;
    }

    public static b.a.b_2<AccountService> create(AppModule module) {
        return new AccountHelperFactory(module);
    }

    @Override
    public AccountService a() {
        // Calls provideAccountHelper anew each time a() is called.
        return b.a.c_2.a(module.provideAccountHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
