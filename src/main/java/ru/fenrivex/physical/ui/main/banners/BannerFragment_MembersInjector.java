/*
 * Fills BannerFragment's injected Picasso field: injectMembers takes an instance from the provider
 * on each call and assigns it directly to the field. The field therefore has to be visible within
 * the package, not private.
 */
package ru.fenrivex.physical.ui.main.banners;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerFragment_MembersInjector implements MembersInjector<BannerFragment> {
  private final Provider<Picasso> picassoProvider;

  public BannerFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<BannerFragment> create(Provider<Picasso> picassoProvider) {
    return new BannerFragment_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(BannerFragment instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(BannerFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
