package cn.dorridor.engoo;

import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.activities.BaseActivity;
import cn.dorridor.engoo.activities.BaseActivity_MembersInjector;
import cn.dorridor.engoo.activities.LoginActivity;
import cn.dorridor.engoo.activities.LoginActivity_MembersInjector;
import cn.dorridor.engoo.fragments.BaseDialogFragment_MembersInjector;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.BaseFragment_MembersInjector;
import cn.dorridor.engoo.network.AuthApiClient;
import cn.dorridor.engoo.network.EngooApiClient;
import cn.dorridor.engoo.payment.PaymentUtils;

/**
 * All providers and injectors are built once in the constructor, and every inject call shares
 * them.
 */
public final class DaggerAppComponent implements AppComponent {
    private javax.inject.Provider<EngooApiClient> apiClientProvider;

    private javax.inject.Provider<AuthApiClient> authApiClientProvider;

    private javax.inject.Provider<AccountService> accountServiceProvider;

    private javax.inject.Provider<PaymentUtils> paymentUtilsProvider;

    private dagger.MembersInjector<BaseActivity> activityInjector;

    private dagger.MembersInjector<BaseFragment> fragmentInjector;

    private dagger.MembersInjector<LoginActivity> loginActivityInjector;

    private dagger.MembersInjector<cn.dorridor.engoo.fragments.BaseDialogFragment> dialogFragmentInjector;

    @SuppressWarnings("unchecked")
    DaggerAppComponent(final AppComponentBuilder builder) {
        assert builder != null;
        // Each factory is wrapped with DoubleCheck.provider before it is stored, and the injectors below
        // receive these wrapped providers, not the raw factories.
        this.apiClientProvider =
                dagger.internal.DoubleCheck.provider(ApiClientFactory.create(builder.appModule));

        this.accountServiceProvider =
                dagger.internal.DoubleCheck.provider(AccountServiceFactory.create(builder.appModule));

        this.paymentUtilsProvider =
                dagger.internal.DoubleCheck.provider(PaymentUtilsFactory.create(builder.appModule));

        // The BaseActivity injector does not take the AuthApiClient, so authApiClientProvider can
        // be set after it. It must stay above the BaseFragment injector, which reads it; a later
        // assignment would pass null.
        this.activityInjector =
                BaseActivity_MembersInjector.create(
                        apiClientProvider, accountServiceProvider, paymentUtilsProvider);

        this.authApiClientProvider =
                dagger.internal.DoubleCheck.provider(AuthApiClientFactory.create(builder.appModule));

        this.fragmentInjector =
                BaseFragment_MembersInjector.create(
                        apiClientProvider,
                        authApiClientProvider,
                        accountServiceProvider,
                        paymentUtilsProvider);

        this.loginActivityInjector =
                LoginActivity_MembersInjector.create(accountServiceProvider);

        this.dialogFragmentInjector = BaseDialogFragment_MembersInjector.create(apiClientProvider);
    }

    /**
     * The returned builder's appModule is still null, and the caller has to set it before
     * constructing the component.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
        loginActivityInjector.injectMembers(loginActivity);
    }

    @Override
    public void injectActivity(BaseActivity activity) {
        activityInjector.injectMembers(activity);
    }

    @Override
    public void injectDialogFragment(cn.dorridor.engoo.fragments.BaseDialogFragment dialogFragment) {
        dialogFragmentInjector.injectMembers(dialogFragment);
    }

    @Override
    public void injectFragment(BaseFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Holds the one module the component reads. EngooApplication fills the package-private field
     * directly.
     */
    public static final class AppComponentBuilder {
        AppModule appModule;

        AppComponentBuilder() {
        }
    }
}
