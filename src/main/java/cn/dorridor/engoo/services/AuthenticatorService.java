/*
 * Android bound service that builds one AccountAuthenticator in onCreate and returns that
 * authenticator's binder from onBind to every client that binds.
 */
package cn.dorridor.engoo.services;

import android.accounts.AbstractAccountAuthenticator;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.dorridor.engoo.account.AccountAuthenticator;

public class AuthenticatorService extends Service {

    AbstractAccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new AccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
