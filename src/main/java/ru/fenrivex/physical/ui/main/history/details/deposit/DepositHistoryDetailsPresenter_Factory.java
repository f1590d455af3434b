/*
 * Builds DepositHistoryDetailsPresenter for injection from providers of the API client, JSON API
 * and session. get() reads each provider and calls the constructor through the static newInstance,
 * and create builds the factory from the three providers.
 */
package ru.fenrivex.physical.ui.main.history.details.deposit;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class DepositHistoryDetailsPresenter_Factory implements Factory<DepositHistoryDetailsPresenter> {
    private final Provider<IsFrontApi> apiProvider;
    private final Provider<JsonApi> jsonApiProvider;
    private final Provider<Session> sessionProvider;

    public DepositHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
        this.apiProvider = apiProvider;
        this.jsonApiProvider = jsonApiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public DepositHistoryDetailsPresenter get() {
        // Providers are read in this constructor's order (api, jsonApi, session), which differs
        // from the card and plain presenters; each get() makes a new presenter.
        return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
    }

    public static DepositHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
        return new DepositHistoryDetailsPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
    }

    public static DepositHistoryDetailsPresenter newInstance(IsFrontApi api, JsonApi jsonApi, Session session) {
        return new DepositHistoryDetailsPresenter(api, jsonApi, session);
    }
}
