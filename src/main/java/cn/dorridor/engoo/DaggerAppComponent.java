package cn.dorridor.engoo;

import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.activities.BaseActivity;
import cn.dorridor.engoo.activities.BaseActivity_MembersInjector;
import cn.dorridor.engoo.activities.LoginActivity;
import cn.dorridor.engoo.activities.LoginActivity_MembersInjector;
import cn.dorridor.engoo.fragments.AlertDialogFragment;
import cn.dorridor.engoo.fragments.AlertDialogFragment_MembersInjector;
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
    private javax.a.a_2<EngooApiClient> apiClientProvider;

    private javax.a.a_2<AuthApiClient> sessionClientProvider;

    private javax.a.a_2<AccountService> accountHelperProvider;

    private javax.a.a_2<PaymentUtils> jsonParserProvider;

    private b.a_2<BaseActivity> activityInjector;

    private b.a_2<BaseFragment> dialogFragmentInjector;

    private b.a_2<LoginActivity> loginActivityInjector;

    private b.a_2<AlertDialogFragment> fragmentInjector;

    @SuppressWarnings("unchecked")
    private DaggerAppComponent(final AppComponentBuilder builder) {
        assert builder != null;
        // Each factory is wrapped with b.a.a_2.a before it is stored, and the injectors below
        // receive these wrapped providers, not the raw factories.
        this.apiClientProvider =
                b.a.a_2.a(ApiClientFactory.create(builder.appModule));

        this.accountHelperProvider =
                b.a.a_2.a(AccountHelperFactory.create(builder.appModule));

        this.jsonParserProvider =
                b.a.a_2.a(JsonParserFactory.create(builder.appModule));

        // The BaseActivity injector does not take the session client, so sessionClientProvider can
        // be set after it. It must stay above the BaseFragment injector, which reads it; a later
        // assignment would pass null.
        this.activityInjector =
                BaseActivity_MembersInjector.create(
                        apiClientProvider, accountHelperProvider, jsonParserProvider);

        this.sessionClientProvider =
                b.a.a_2.a(SessionClientFactory.create(builder.appModule));

        this.dialogFragmentInjector =
                BaseFragment_MembersInjector.create(
                        apiClientProvider,
                        sessionClientProvider,
                        accountHelperProvider,
                        jsonParserProvider);

        this.loginActivityInjector =
                LoginActivity_MembersInjector.create(accountHelperProvider);

        this.fragmentInjector = AlertDialogFragment_MembersInjector.create(apiClientProvider);
    }

    // Package-level access to the private constructor.
    DaggerAppComponent(AppComponentBuilder builder, byte accessMarker) {
        // The byte value is never read.
        this(builder);
    }

    /**
     * The returned builder's appModule is still null, and the caller has to set it before
     * constructing the component.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder((byte) 0);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
        loginActivityInjector.a(loginActivity);
    }

    @Override
    public void injectActivity(BaseActivity activity) {
        activityInjector.a(activity);
    }

    @Override
    public void injectFragment(AlertDialogFragment fragment) {
        fragmentInjector.a(fragment);
    }

    @Override
    public void injectDialogFragment(BaseFragment baseFragment) {
        dialogFragmentInjector.a(baseFragment);
    }

    /**
     * Holds the one module the component reads. EngooApplication fills the package-private field
     * directly.
     */
    public static final class AppComponentBuilder {
        AppModule appModule;

        private AppComponentBuilder() {
        }

        // Package-level access to the private constructor.
        AppComponentBuilder(byte accessMarker) {
            this();
        }
    }
}
