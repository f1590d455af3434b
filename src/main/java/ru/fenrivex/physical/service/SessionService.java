/*
 * A started service that offers no binding and, when destroyed, stops the app's session controller
 * if it is still running; starting it only logs.
 */
package ru.fenrivex.physical.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.SessionController;

import timber.log.Timber;

/**
 * Сервис, поддерживающий активную сессию
 */
public class SessionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("started");
        // Not sticky, so the system does not recreate the service after killing it while no start
        // requests are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopSessionController();

        Timber.i("destroyed");
    }

    private void stopSessionController() {
        Timber.i("stop session");
        SessionController sessionController = App.core().getSessionController();
        if (sessionController.isRunning()) {
            sessionController.stop();
        }
    }
}
