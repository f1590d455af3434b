/*
 * Sets the presenter field of a CustomerMessageListFragment from a provider. injectMembers takes
 * one presenter from the provider per call, and create only wraps the provider.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerMessageListFragment_MembersInjector implements MembersInjector<CustomerMessageListFragment> {
  private final Provider<CustomerMessageListPresenter> presenterProvider;

  public CustomerMessageListFragment_MembersInjector(
      Provider<CustomerMessageListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerMessageListFragment> create(
      Provider<CustomerMessageListPresenter> presenterProvider) {
    return new CustomerMessageListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerMessageListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CustomerMessageListFragment instance,
      CustomerMessageListPresenter presenter) {
    // This direct write needs the fragment's presenter field to be non-private and in this
    // package.
    instance.presenter = presenter;
  }
}
