/*
 * Sets PhoneTransferListAdapter's picasso field. injectMembers takes a Picasso from the provider
 * and hands it to injectPicasso, which assigns it. create only wraps the provider, and nothing is
 * fetched until injectMembers runs.
 */
package ru.fenrivex.physical.ui.main.payments.transfer.phone;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneTransferListAdapter_MembersInjector implements MembersInjector<PhoneTransferListAdapter> {
  private final Provider<Picasso> picassoProvider;

  public PhoneTransferListAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PhoneTransferListAdapter> create(Provider<Picasso> picassoProvider) {
    return new PhoneTransferListAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(PhoneTransferListAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(PhoneTransferListAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
