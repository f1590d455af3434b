/*
 * Fills AutoRegistrationActivity's package-private presenter field. injectMembers takes one
 * presenter from the provider and injectPresenter assigns it, so the field must stay visible
 * within this package.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class AutoRegistrationActivity_MembersInjector
        implements MembersInjector<AutoRegistrationActivity> {
    private final Provider<AutoRegistrationPresenter> presenterProvider;

    public AutoRegistrationActivity_MembersInjector(
        Provider<AutoRegistrationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AutoRegistrationActivity> create(
            Provider<AutoRegistrationPresenter> presenterProvider) {
        return new AutoRegistrationActivity_MembersInjector(
              presenterProvider);}

    @Override
    public void injectMembers(AutoRegistrationActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Static, so an existing presenter can be assigned without going through a provider.
     */
    public static void injectPresenter(AutoRegistrationActivity instance,
            AutoRegistrationPresenter presenter) {
        instance.presenter = presenter;
    }
}
