/*
 * Sets the Picasso field of a BankTemplateCategoryAdapter through Dagger's MembersInjector.
 * injectMembers pulls an instance from the provider on each call and passes it to injectPicasso,
 * which writes the package-private field directly. create wraps a provider in a new injector, and
 * nothing here caches the Picasso instance.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankTemplateCategoryAdapter_MembersInjector
    implements MembersInjector<BankTemplateCategoryAdapter> {
  private final Provider<Picasso> picassoProvider;

  public BankTemplateCategoryAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<BankTemplateCategoryAdapter> create(Provider<Picasso> picassoProvider) {
    return new BankTemplateCategoryAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(BankTemplateCategoryAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(BankTemplateCategoryAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
