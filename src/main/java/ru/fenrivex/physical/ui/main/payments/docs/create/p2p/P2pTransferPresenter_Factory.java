/*
 * Dagger factory that builds a P2pTransferPresenter from three providers. Each get call asks every
 * provider for a value and passes the values to the constructor through newInstance, so each call
 * makes a new presenter. create and newInstance offer the same building as static methods.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.p2p;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class P2pTransferPresenter_Factory implements Factory<P2pTransferPresenter> {
    private final Provider<IsFrontApi> apiProvider;

    private final Provider<IsFrontParams> isFrontParamsProvider;

    private final Provider<Session> sessionProvider;

    public P2pTransferPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
        this.apiProvider = apiProvider;
        this.isFrontParamsProvider = isFrontParamsProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public P2pTransferPresenter get() {
        return newInstance(apiProvider.get(), isFrontParamsProvider.get(), sessionProvider.get());
    }

    public static P2pTransferPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<IsFrontParams> isFrontParamsProvider, Provider<Session> sessionProvider) {
        return new P2pTransferPresenter_Factory(apiProvider, isFrontParamsProvider, sessionProvider);
    }

    public static P2pTransferPresenter newInstance(IsFrontApi api, IsFrontParams isFrontParams, Session session) {
        return new P2pTransferPresenter(api, isFrontParams, session);
    }
}
