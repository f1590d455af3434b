/*
 * Dagger members injector for AtmsFragment that fills its @Inject presenter field. injectMembers
 * takes a value from the provider on each call and writes it through injectPresenter. That static
 * method assigns the package-private field directly, so it must sit in the same package.
 */
package ru.fenrivex.physical.google.ui.common.atms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AtmsFragment_MembersInjector implements MembersInjector<AtmsFragment> {

    private final Provider<AtmsPresenter> presenterProvider;

    public AtmsFragment_MembersInjector(Provider<AtmsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AtmsFragment> create(Provider<AtmsPresenter> presenterProvider) {
        return new AtmsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AtmsFragment instance) {
        // Calls get() on every injection, so the presenter scope is decided by whatever built the
        // provider.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Set field <code>presenter</code> with <code>Inject</code> annotation
     */
    public static void injectPresenter(AtmsFragment instance, AtmsPresenter presenter) {
        instance.presenter = presenter;
    }
}
