/*
 * Builds the app's shared services. Each instance method creates a new object from the application
 * context on every call, so DaggerAppComponent's caching is what keeps one of each.
 */
package cn.dorridor.engoo;

import android.app.Application;

import cn.dorridor.engoo.account.AccountService;
import cn.dorridor.engoo.network.AuthApiClient;
import cn.dorridor.engoo.network.EngooApiClient;
import cn.dorridor.engoo.payment.PaymentUtils;

class AppModule {
    protected final Application application;

    AppModule(Application application) {
        this.application = application;
    }

    public final EngooApiClient provideApiClient() {
        return new EngooApiClient(this.application.getApplicationContext());
    }

    public final AuthApiClient provideSessionClient() {
        return new AuthApiClient(this.application.getApplicationContext());
    }

    public final AccountService provideAccountHelper() {
        return new AccountService(this.application.getApplicationContext());
    }

    /**
     * Being static, it needs no module instance or application, and JsonParserFactory calls it
     * that way.
     */
    public static PaymentUtils provideJsonParser() {
        return new PaymentUtils();
    }
}
