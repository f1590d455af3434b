/*
 * Sets the presenter field of a CloseAccountPetitionFragment from a provider, taking a new value
 * from the provider on each injectMembers call.
 */
package ru.fenrivex.physical.petitions.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.petitions.CloseAccountPetitionPresenter;

public final class CloseAccountPetitionFragment_MembersInjector implements MembersInjector<CloseAccountPetitionFragment> {

    public CloseAccountPetitionFragment_MembersInjector(Provider<CloseAccountPetitionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CloseAccountPetitionFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<CloseAccountPetitionFragment> create(Provider<CloseAccountPetitionPresenter> presenterProvider) {
        return new CloseAccountPetitionFragment_MembersInjector(presenterProvider);
    }

    /**
     * Writes the field directly, which works because the field is package-visible and this class
     * is in the same package.
     */
    public static void injectPresenter(CloseAccountPetitionFragment instance, CloseAccountPetitionPresenter presenter) {
        instance.presenter = presenter;
    }

    private final Provider<CloseAccountPetitionPresenter> presenterProvider;
}
