/*
 * Sets the adapter's package-visible picasso field from a Picasso provider. injectMembers asks the
 * provider for a value on every call, and injectPicasso lets a caller set the field directly
 * without going through a provider.
 */
package ru.fenrivex.physical.ui.main.payments;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentListAdapter_MembersInjector implements MembersInjector<PaymentListAdapter> {
  private final Provider<Picasso> picassoProvider;

  public PaymentListAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PaymentListAdapter> create(Provider<Picasso> picassoProvider) {
    return new PaymentListAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(PaymentListAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(PaymentListAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
