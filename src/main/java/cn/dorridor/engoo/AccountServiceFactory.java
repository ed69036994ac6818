package cn.dorridor.engoo;

import cn.dorridor.engoo.account.AccountService;

public final class AccountServiceFactory implements dagger.internal.Factory<AccountService> {

    private final AppModule module;

    private AccountServiceFactory(AppModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module fails later,
        // at the first get() call.
        assert module != null;
        this.module = module;
    }

    public static dagger.internal.Factory<AccountService> create(AppModule module) {
        return new AccountServiceFactory(module);
    }

    @Override
    public AccountService get() {
        // Calls provideAccountService anew each time get() is called.
        return dagger.internal.Preconditions.checkNotNull(module.provideAccountService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
