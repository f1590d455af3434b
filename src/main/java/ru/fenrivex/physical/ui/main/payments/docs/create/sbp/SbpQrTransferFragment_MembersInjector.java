/*
 * Fills the @Inject presenter field of SbpQrTransferFragment for Dagger. injectMembers pulls one
 * presenter from the provider on each call and hands it to injectPresenter, which writes the
 * package-private field directly, so the field stays null until injection runs.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpQrTransferFragment_MembersInjector implements MembersInjector<SbpQrTransferFragment> {
  private final Provider<SbpQrTransferPresenter> presenterProvider;

  public SbpQrTransferFragment_MembersInjector(
      Provider<SbpQrTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpQrTransferFragment> create(
      Provider<SbpQrTransferPresenter> presenterProvider) {
    return new SbpQrTransferFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpQrTransferFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpQrTransferFragment instance,
      SbpQrTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
