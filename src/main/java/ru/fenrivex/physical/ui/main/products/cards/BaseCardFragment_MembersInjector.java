/*
 * Dagger members injector for BaseCardFragment. It holds a presenter provider, and injectMembers
 * takes one instance from it and writes it into the fragment's package-private presenter field.
 * That field can be written only because this class is in the same package.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCardFragment_MembersInjector implements MembersInjector<BaseCardFragment> {
    private final Provider<BaseCardPresenter> presenterProvider;

    public BaseCardFragment_MembersInjector(Provider<BaseCardPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BaseCardFragment> create(
            Provider<BaseCardPresenter> presenterProvider) {
        return new BaseCardFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BaseCardFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(BaseCardFragment instance, BaseCardPresenter presenter) {
        instance.presenter = presenter;
    }
}
