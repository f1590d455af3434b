/*
 * Sets the presenter field of a PasswordRecoveryActivity from a provider. injectMembers asks the
 * provider for a presenter and hands it to injectPresenter, which writes the package-private field
 * directly, so that field cannot become private without breaking this class.
 */
package ru.fenrivex.physical.ui.info.recovery;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class PasswordRecoveryActivity_MembersInjector
        implements MembersInjector<PasswordRecoveryActivity> {
    private final Provider<PasswordRecoveryPresenter> presenterProvider;

    public PasswordRecoveryActivity_MembersInjector(
        Provider<PasswordRecoveryPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PasswordRecoveryActivity> create(
            Provider<PasswordRecoveryPresenter> presenterProvider) {
        return new PasswordRecoveryActivity_MembersInjector(
              presenterProvider);}

    @Override
    public void injectMembers(PasswordRecoveryActivity instance) {
        // Each injection makes a new get() call; whether that yields a shared instance depends on
        // the provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(PasswordRecoveryActivity instance,
            PasswordRecoveryPresenter presenter) {
        instance.presenter = presenter;
    }
}
