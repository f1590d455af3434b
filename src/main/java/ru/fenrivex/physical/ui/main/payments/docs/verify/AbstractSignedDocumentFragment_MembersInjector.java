/*
 * Injects the fragment's Picasso field for a dagger component: injectMembers asks the provider for
 * an instance on each call and writes it straight into the package-private field, which is why
 * this class shares the fragment's package.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractSignedDocumentFragment_MembersInjector implements MembersInjector<AbstractSignedDocumentFragment> {
  private final Provider<Picasso> picassoProvider;

  public AbstractSignedDocumentFragment_MembersInjector(Provider<Picasso> picassoProvider) {
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<AbstractSignedDocumentFragment> create(
      Provider<Picasso> picassoProvider) {
    return new AbstractSignedDocumentFragment_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(AbstractSignedDocumentFragment instance) {
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPicasso(AbstractSignedDocumentFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
