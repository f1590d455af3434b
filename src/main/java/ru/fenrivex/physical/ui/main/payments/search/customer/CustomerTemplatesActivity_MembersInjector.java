/*
 * Sets the injected presenter field on CustomerTemplatesActivity. injectMembers takes one
 * presenter from the provider per call and writes it through the static injectPresenter, which
 * needs the field to be package-visible.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerTemplatesActivity_MembersInjector implements MembersInjector<CustomerTemplatesActivity> {
  private final Provider<CustomerTemplatesActivityPresenter> presenterProvider;

  public CustomerTemplatesActivity_MembersInjector(Provider<CustomerTemplatesActivityPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerTemplatesActivity> create(Provider<CustomerTemplatesActivityPresenter> presenterProvider) {
      return new CustomerTemplatesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerTemplatesActivity instance) {  
    // The provider is called again for each injection, so each activity instance gets whatever the
    // provider yields at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CustomerTemplatesActivity instance, CustomerTemplatesActivityPresenter presenter) {
      instance.presenter = presenter;
  }
}
