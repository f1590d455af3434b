/*
 * Sets the package-private presenter field of SbpTransferFragment. injectMembers takes a presenter
 * from the provider on each call, and the static injectPresenter assigns a presenter the caller
 * already has.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpTransferFragment_MembersInjector implements MembersInjector<SbpTransferFragment> {
  private final Provider<SbpTransferPresenter> presenterProvider;

  public SbpTransferFragment_MembersInjector(Provider<SbpTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpTransferFragment> create(
      Provider<SbpTransferPresenter> presenterProvider) {
    return new SbpTransferFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpTransferFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpTransferFragment instance,
      SbpTransferPresenter presenter) {
    // This is a plain field write, so it has to happen before the fragment first uses presenter.
    instance.presenter = presenter;
  }
}
