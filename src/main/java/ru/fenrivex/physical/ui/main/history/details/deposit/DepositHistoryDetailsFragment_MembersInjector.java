/*
 * Fills the presenter field of a DepositHistoryDetailsFragment. On each call, injectMembers
 * requests a presenter from the provider and passes it to the static injectPresenter.
 */
package ru.fenrivex.physical.ui.main.history.details.deposit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositHistoryDetailsFragment_MembersInjector implements MembersInjector<DepositHistoryDetailsFragment> {
    private final Provider<DepositHistoryDetailsPresenter> presenterProvider;

    public DepositHistoryDetailsFragment_MembersInjector(Provider<DepositHistoryDetailsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DepositHistoryDetailsFragment> create(Provider<DepositHistoryDetailsPresenter> presenterProvider) {
        return new DepositHistoryDetailsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DepositHistoryDetailsFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Assigns straight to the package-access field, which startRequest later reads, so this class
     * must stay in the fragment's package.
     */
    public static void injectPresenter(DepositHistoryDetailsFragment instance, DepositHistoryDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
