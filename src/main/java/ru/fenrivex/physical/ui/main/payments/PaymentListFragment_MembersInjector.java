/*
 * Supplies PaymentListFragment's presenter from a provider. injectMembers asks the provider on
 * each call, and injectPresenter writes the package-private field directly, which is why the
 * fragment's presenter field cannot be private.
 */
package ru.fenrivex.physical.ui.main.payments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentListFragment_MembersInjector implements MembersInjector<PaymentListFragment> {
  private final Provider<PaymentListPresenter> presenterProvider;

  public PaymentListFragment_MembersInjector(Provider<PaymentListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentListFragment> create(
      Provider<PaymentListPresenter> presenterProvider) {
    return new PaymentListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PaymentListFragment instance,
      PaymentListPresenter presenter) {
    instance.presenter = presenter;
  }
}
