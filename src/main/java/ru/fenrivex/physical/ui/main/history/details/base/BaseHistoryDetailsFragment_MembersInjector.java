/*
 * Fills the presenter field of a BaseHistoryDetailsFragment. On each call, injectMembers asks the
 * provider for a presenter and passes it to the static injectPresenter.
 */
package ru.fenrivex.physical.ui.main.history.details.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHistoryDetailsFragment_MembersInjector implements MembersInjector<BaseHistoryDetailsFragment> {
    private final Provider<BaseHistoryDetailsPresenter> presenterProvider;

    public BaseHistoryDetailsFragment_MembersInjector(Provider<BaseHistoryDetailsPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BaseHistoryDetailsFragment> create(Provider<BaseHistoryDetailsPresenter> presenterProvider) {
        return new BaseHistoryDetailsFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BaseHistoryDetailsFragment instance) {
        // The provider is queried on every injection, so whether fragments share a presenter
        // depends on how the provider is bound.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Writes straight into the field, which works only because this class sits in the fragment's
     * package and the field has package access.
     */
    public static void injectPresenter(BaseHistoryDetailsFragment instance, BaseHistoryDetailsPresenter presenter) {
        instance.presenter = presenter;
    }
}
