/*
 * Fills the presenter field of a CardHistoryDetailsFragment. On each call, injectMembers takes a
 * presenter from the provider and passes it to the static injectPresenter.
 */
package ru.fenrivex.physical.ui.main.history.details.card;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardHistoryDetailsFragment_MembersInjector implements MembersInjector<CardHistoryDetailsFragment> {
    private final Provider<CardHistoryDetailsPresenter> presenterProvider;

    public CardHistoryDetailsFragment_MembersInjector(Provider<CardHistoryDetailsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CardHistoryDetailsFragment> create(Provider<CardHistoryDetailsPresenter> presenterProvider) {
        return new CardHistoryDetailsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CardHistoryDetailsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The presenter arrives typed as Object and is cast to CardHistoryDetailsPresenter before it
     * is written to the package-access field, so any other type throws ClassCastException here.
     */
    public static void injectPresenter(CardHistoryDetailsFragment instance, Object presenter) {
        instance.presenter = (CardHistoryDetailsPresenter) presenter;
    }
}
