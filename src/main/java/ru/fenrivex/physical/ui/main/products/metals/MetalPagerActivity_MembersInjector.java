/*
 * A Dagger members injector for MetalPagerActivity. It keeps a Provider of Session, and on each
 * injectMembers call it takes an instance from it and writes it into the activity's session field
 * through injectSession.
 */
package ru.fenrivex.physical.ui.main.products.metals;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;

public final class MetalPagerActivity_MembersInjector implements MembersInjector<MetalPagerActivity> {
    private final Provider<Session> sessionProvider;

    public MetalPagerActivity_MembersInjector(Provider<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static MembersInjector<MetalPagerActivity> create(Provider<Session> sessionProvider) {
        return new MetalPagerActivity_MembersInjector(sessionProvider);
    }

    @Override
    public void injectMembers(MetalPagerActivity instance) {
        injectSession(instance, sessionProvider.get());
    }

    /**
     * Assigns the activity's package-private field directly, which works only because this class
     * is in the same package.
     */
    public static void injectSession(MetalPagerActivity instance, Session session) {
        instance.session = session;
    }
}
