/*
 * Dagger factory for AtmsPresenter. It holds one provider per constructor argument. get() resolves
 * all four and passes them to newInstance, which calls the constructor. Nothing is cached, so each
 * get() builds a new presenter. create and newInstance let generated components build the factory
 * or the presenter without instantiating a provider.
 */
package ru.fenrivex.physical.google.ui.common.atms;

import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.cytanex.api.IsFrontApi;

public final class AtmsPresenter_Factory implements Factory<AtmsPresenter> {

    private final Provider<IsFrontApi> apiProvider;

    private final Provider<LocationManager> locationManagerProvider;

    private final Provider<Config> configProvider;

    private final Provider<GcmClient> gcmClientProvider;

    /**
     * Providers are only stored here; none is resolved until get().
     */
    public AtmsPresenter_Factory(Provider<IsFrontApi> apiProvider,
                                 Provider<LocationManager> locationManagerProvider, Provider<Config> configProvider, Provider<GcmClient> gcmClientProvider) {
        this.apiProvider = apiProvider;
        this.locationManagerProvider = locationManagerProvider;
        this.configProvider = configProvider;
        this.gcmClientProvider = gcmClientProvider;
    }

    @Override
    public AtmsPresenter get() {
        // Argument order must match the AtmsPresenter constructor: API, location manager, config,
        // GcmClient.
        return newInstance(apiProvider.get(), locationManagerProvider.get(), configProvider.get(), gcmClientProvider.get());
    }

    public static AtmsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
                                               Provider<LocationManager> locationManagerProvider,
                                               Provider<Config> configProvider,
                                               Provider<GcmClient> gcmClientProvider) {
        return new AtmsPresenter_Factory(apiProvider, locationManagerProvider, configProvider, gcmClientProvider);
    }

    /**
     * Direct constructor call, used by get() and usable when the dependencies are already at hand.
     */
    public static AtmsPresenter newInstance(IsFrontApi isFrontApi, LocationManager locationManager, Config config, GcmClient gcmClient) {
        return new AtmsPresenter(isFrontApi, locationManager, config, gcmClient);
    }
}
