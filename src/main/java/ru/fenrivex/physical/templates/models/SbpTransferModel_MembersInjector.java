/*
 * Dagger members injector for SbpTransferModel. injectMembers takes a presenter from the provider
 * and assigns it to the model's presenter field. Because injectPresenter accepts Object and casts
 * it, passing anything other than an SbpTransferModelPresenter throws ClassCastException.
 */
package ru.fenrivex.physical.templates.models;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpTransferModel_MembersInjector implements MembersInjector<SbpTransferModel> {
  private final Provider<SbpTransferModelPresenter> presenterProvider;

  public SbpTransferModel_MembersInjector(Provider<SbpTransferModelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpTransferModel> create(Provider<SbpTransferModelPresenter> presenterProvider) {
    return new SbpTransferModel_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpTransferModel instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpTransferModel instance, Object presenter) {
    instance.presenter = (SbpTransferModelPresenter) presenter;
  }
}
