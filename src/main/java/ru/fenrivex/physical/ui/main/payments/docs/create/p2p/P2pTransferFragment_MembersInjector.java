/*
 * Dagger member injector that fills the fragment's presenter field, taking one value from the
 * provider on each injectMembers call.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.p2p;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class P2pTransferFragment_MembersInjector implements MembersInjector<P2pTransferFragment> {
    private final Provider<P2pTransferPresenter> presenterProvider;

    public P2pTransferFragment_MembersInjector(Provider<P2pTransferPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<P2pTransferFragment> create(Provider<P2pTransferPresenter> presenterProvider) {
        return new P2pTransferFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(P2pTransferFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(P2pTransferFragment instance, P2pTransferPresenter presenter) {
        // Writes the package-visible field directly, which works because this class shares the
        // fragment's package.
        instance.presenter = presenter;
    }
}
