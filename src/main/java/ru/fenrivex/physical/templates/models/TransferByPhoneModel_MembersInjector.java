/*
 * Dagger members injector that fills TransferByPhoneModel's presenter field from a provider.
 */
package ru.fenrivex.physical.templates.models;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferByPhoneModel_MembersInjector implements MembersInjector<TransferByPhoneModel> {
  private final Provider<TransferByPhoneModelPresenter> presenterProvider;

  public TransferByPhoneModel_MembersInjector(Provider<TransferByPhoneModelPresenter> presenterProvider) { this.presenterProvider = presenterProvider; }

  public static MembersInjector<TransferByPhoneModel> create(Provider<TransferByPhoneModelPresenter> presenterProvider) {
    return new TransferByPhoneModel_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferByPhoneModel instance) {
    // Each injection asks the provider for a presenter and does not keep it between calls.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TransferByPhoneModel instance,
      TransferByPhoneModelPresenter presenter) {
    // The field is assigned directly, so presenter must stay package-private in this package for
    // this to compile.
    instance.presenter = presenter;
  }
}
