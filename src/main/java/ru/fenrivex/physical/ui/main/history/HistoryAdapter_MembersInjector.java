/*
 * Dagger members injector that sets HistoryAdapter.picasso; injectMembers asks the provider for a
 * value on each call and passes it to injectPicasso.
 */
package ru.fenrivex.physical.ui.main.history;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryAdapter_MembersInjector implements MembersInjector<HistoryAdapter> {
  private final Provider<Picasso> picassoProvider;

  public HistoryAdapter_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<HistoryAdapter> create(Provider<Picasso> picassoProvider) {
    return new HistoryAdapter_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(HistoryAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(HistoryAdapter instance, Picasso picasso) {
    // Writes the package-visible field directly, which works because this class sits in the
    // adapter's package.
    instance.picasso = picasso;
  }
}
