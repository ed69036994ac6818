package cn.dorridor.engoo;

import cn.dorridor.engoo.account.AccountService;

public final class AccountHelperFactory implements dagger.internal.Factory<AccountService> {

    private final AppModule module;

    private AccountHelperFactory(AppModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module fails later,
        // at the first get() call.
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<AccountService> create(AppModule module) {
        return new AccountHelperFactory(module);
    }

    @Override
    public AccountService get() {
        // Calls provideAccountHelper anew each time get() is called.
        return dagger.internal.Preconditions.checkNotNull(module.provideAccountHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
