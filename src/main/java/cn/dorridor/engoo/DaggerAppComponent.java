/*
 * Wires the AppModule provide methods into one object graph: each factory is made memoizing with
 * DoubleCheck, and the resulting providers feed the members injectors that the four inject methods
 * delegate to. Because the injectors share the same wrapped providers, every activity and fragment
 * injected through one component gets the same EngooApiClient, AuthApiClient, AccountService and
 * PaymentUtils instance. The component is built once, in EngooApplication.onCreate, from an
 * AppComponentBuilder whose appModule field was set beforehand.
 */
package cn.dorridor.engoo;

import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.activities.BaseActivity;
import cn.dorridor.engoo.activities.BaseActivity_MembersInjector;
import cn.dorridor.engoo.activities.LoginActivity;
import cn.dorridor.engoo.activities.LoginActivity_MembersInjector;
import cn.dorridor.engoo.fragments.AlertDialogFragment_MembersInjector;
import cn.dorridor.engoo.fragments.BaseFragment;
import cn.dorridor.engoo.fragments.BaseFragment_MembersInjector;
import cn.dorridor.engoo.network.AuthApiClient;
import cn.dorridor.engoo.network.EngooApiClient;
import cn.dorridor.engoo.payment.PaymentUtils;

public final class DaggerAppComponent implements AppComponent {
    private javax.inject.Provider<EngooApiClient> apiClientProvider;

    private javax.inject.Provider<AuthApiClient> sessionClientProvider;

    private javax.inject.Provider<AccountService> accountHelperProvider;

    private javax.inject.Provider<PaymentUtils> jsonParserProvider;

    private dagger.MembersInjector<BaseActivity> activityInjector;

    private dagger.MembersInjector<BaseFragment> fragmentInjector;

    private dagger.MembersInjector<LoginActivity> loginActivityInjector;

    private dagger.MembersInjector<cn.dorridor.engoo.fragments.BaseDialogFragment> dialogFragmentInjector;

    /**
     * Each injector must be created after the providers it takes, which is why
     * sessionClientProvider is built just before fragmentInjector. A null appModule is not
     * rejected here; the factories' asserts catch it only with assertions enabled, otherwise it
     * fails at the first get().
     */
    @SuppressWarnings("unchecked")
    DaggerAppComponent(final AppComponentBuilder builder) {
        assert builder != null;
        // Each factory is wrapped with DoubleCheck.provider before it is stored, and the injectors below
        // receive these wrapped providers, not the raw factories.
        this.apiClientProvider =
                dagger.internal.DoubleCheck.provider(ApiClientFactory.create(builder.appModule));

        this.accountHelperProvider =
                dagger.internal.DoubleCheck.provider(AccountHelperFactory.create(builder.appModule));

        this.jsonParserProvider =
                dagger.internal.DoubleCheck.provider(JsonParserFactory.create(builder.appModule));

        this.activityInjector =
                BaseActivity_MembersInjector.create(
                        apiClientProvider, accountHelperProvider, jsonParserProvider);

        this.sessionClientProvider =
                dagger.internal.DoubleCheck.provider(SessionClientFactory.create(builder.appModule));

        this.fragmentInjector =
                BaseFragment_MembersInjector.create(
                        apiClientProvider,
                        sessionClientProvider,
                        accountHelperProvider,
                        jsonParserProvider);

        // Built from the AccountService provider alone, so LoginActivity injection draws on no
        // other provider.
        this.loginActivityInjector =
                LoginActivity_MembersInjector.create(accountHelperProvider);

        // Dialog fragments go through AlertDialogFragment_MembersInjector, which is given only the
        // API client provider.
        this.dialogFragmentInjector = AlertDialogFragment_MembersInjector.create(apiClientProvider);
    }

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

    public static final class AppComponentBuilder {
        /**
         * Left null by the constructor; the caller assigns it directly before passing the builder
         * to the DaggerAppComponent constructor.
         */
        AppModule appModule;

        AppComponentBuilder() {
        }
    }
}
