/*
 * Sets the injected Picasso field on CustomerTemplatesAdapter. injectMembers pulls one instance
 * from the provider per call and assigns it through the static injectPicasso, which needs the
 * field to be package-visible.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerTemplatesAdapter_MembersInjector implements MembersInjector<CustomerTemplatesAdapter> {
  private final Provider<Picasso> picassoProvider;

  public CustomerTemplatesAdapter_MembersInjector(Provider<Picasso> picassoProvider) {  
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<CustomerTemplatesAdapter> create(Provider<Picasso> picassoProvider) {
      return new CustomerTemplatesAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(CustomerTemplatesAdapter instance) {  
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Static, so it can be called directly with a Picasso that has already been obtained, without
   * using the provider.
   */
  public static void injectPicasso(CustomerTemplatesAdapter instance, Picasso picasso) {
      instance.picasso = picasso;
  }
}
