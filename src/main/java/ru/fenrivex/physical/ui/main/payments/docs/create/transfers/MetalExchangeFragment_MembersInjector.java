/*
 * Dagger members injector that fills MetalExchangeFragment.presenter. injectMembers takes a new
 * value from the provider on each call and writes it straight to the fragment's package-private
 * field, so that field cannot be made private.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetalExchangeFragment_MembersInjector implements MembersInjector<MetalExchangeFragment> {
  private final Provider<MetalExchangePresenter> presenterProvider;

  public MetalExchangeFragment_MembersInjector(Provider<MetalExchangePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MetalExchangeFragment> create(Provider<MetalExchangePresenter> presenterProvider) {
    return new MetalExchangeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MetalExchangeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns directly, replacing any presenter already set.
   */
  public static void injectPresenter(MetalExchangeFragment instance, MetalExchangePresenter presenter) {
    instance.presenter = presenter;
  }
}
