/*
 * Dagger factory for BaseCardPresenter. get() takes a Session from the provider and constructs a
 * new presenter with it, so each call yields a separate instance. newInstance builds one directly
 * from a given Session.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class BaseCardPresenter_Factory implements Factory<BaseCardPresenter> {

    private final Provider<Session> sessionProvider;

    public BaseCardPresenter_Factory(Provider<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public BaseCardPresenter get() {
        return newInstance(sessionProvider.get());
    }

    public static BaseCardPresenter_Factory create(Provider<Session> sessionProvider) {
        return new BaseCardPresenter_Factory(sessionProvider);
    }

    public static BaseCardPresenter newInstance(Session session) {
        return new BaseCardPresenter(session);
    }
}
