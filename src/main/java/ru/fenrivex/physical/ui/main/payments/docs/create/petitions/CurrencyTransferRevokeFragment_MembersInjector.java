/*
 * Dagger members injector for CurrencyTransferRevokeFragment that keeps a provider of its
 * presenter. Each injectMembers call takes a presenter from that provider and writes it into the
 * fragment's package-private field. create builds the injector from a provider, and
 * injectPresenter sets the field from a value already in hand.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencyTransferRevokeFragment_MembersInjector
    implements MembersInjector<CurrencyTransferRevokeFragment> {
  private final Provider<CurrencyTransferRevokePresenter> presenterProvider;

  public CurrencyTransferRevokeFragment_MembersInjector(
      Provider<CurrencyTransferRevokePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CurrencyTransferRevokeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CurrencyTransferRevokeFragment> create(
      Provider<CurrencyTransferRevokePresenter> presenterProvider) {
    return new CurrencyTransferRevokeFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      CurrencyTransferRevokeFragment instance, CurrencyTransferRevokePresenter presenter) {
    // A direct field write works only because this class is in the fragment's package and the
    // field is not private.
    instance.presenter = presenter;
  }
}
