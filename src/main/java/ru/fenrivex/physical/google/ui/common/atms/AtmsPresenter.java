/*
 * Presenter for the Google map screen. It passes the API, location manager and config to the
 * shared base presenter, and reports service availability from GcmClient.
 */
package ru.fenrivex.physical.google.ui.common.atms;

import android.content.Context;
import android.location.LocationManager;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.base.AbstractAtmsPresenter;
import ru.cytanex.api.IsFrontApi;

public class AtmsPresenter extends AbstractAtmsPresenter<AtmsFragment> {

    private final GcmClient gcmClient;

    @Inject
    public AtmsPresenter(
            IsFrontApi isFrontApi,
            LocationManager locationManager,
            Config config,
            GcmClient gcmClient) {
        super(isFrontApi, locationManager, config);
        this.gcmClient = gcmClient;
    }

    @Override
    protected boolean isServicesAvailable(Context context) {
        return gcmClient.isAvailable();
    }

}
