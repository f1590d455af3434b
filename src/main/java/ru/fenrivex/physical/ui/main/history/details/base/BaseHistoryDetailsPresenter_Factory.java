/*
 * Creates BaseHistoryDetailsPresenter instances for injection. It keeps one Provider per
 * constructor argument, and on each get() it pulls a value from each provider and calls the
 * constructor through newInstance. The static create and newInstance build the factory or a
 * presenter directly.
 */
package ru.fenrivex.physical.ui.main.history.details.base;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class BaseHistoryDetailsPresenter_Factory implements Factory<BaseHistoryDetailsPresenter> {
    private final Provider<IsFrontApi> apiProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<JsonApi> jsonApiProvider;

    public BaseHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
        this.jsonApiProvider = jsonApiProvider;
    }

    @Override
    public BaseHistoryDetailsPresenter get() {
        // Every get() constructs a new presenter, so only the three dependencies can be shared,
        // depending on what their providers return.
        return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
    }

    public static BaseHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
        return new BaseHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
    }

    public static BaseHistoryDetailsPresenter newInstance(IsFrontApi api, Session session, JsonApi jsonApi) {
        return new BaseHistoryDetailsPresenter(api, session, jsonApi);
    }
}
