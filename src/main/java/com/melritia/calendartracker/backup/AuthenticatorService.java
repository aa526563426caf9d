/*
 * Bound service that creates one Authenticator in onCreate and returns its binder to each client
 * that binds; Android runs onCreate before onBind.
 */
package com.melritia.calendartracker.backup;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    private Authenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
