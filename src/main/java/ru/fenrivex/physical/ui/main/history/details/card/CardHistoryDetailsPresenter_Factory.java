/*
 * Builds CardHistoryDetailsPresenter for injection and keeps a Provider for each of the API
 * client, session and JSON API. get() reads all three providers and calls the constructor through
 * the static newInstance, while create builds the factory itself from the providers.
 */
package ru.fenrivex.physical.ui.main.history.details.card;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class CardHistoryDetailsPresenter_Factory implements Factory<CardHistoryDetailsPresenter> {
    private final Provider<IsFrontApi> apiProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<JsonApi> jsonApiProvider;

    public CardHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.jsonApiProvider = jsonApiProvider;
    }

    @Override
    public CardHistoryDetailsPresenter get() {
        // Each get() makes a new presenter; the dependencies are shared only if their providers
        // return shared instances.
        return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
    }

    public static CardHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
        return new CardHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
    }

    public static CardHistoryDetailsPresenter newInstance(IsFrontApi api, Session session, JsonApi jsonApi) {
        return new CardHistoryDetailsPresenter(api, session, jsonApi);
    }
}
