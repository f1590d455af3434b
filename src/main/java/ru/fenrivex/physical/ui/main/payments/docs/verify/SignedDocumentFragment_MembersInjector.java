/*
 * Fills a SignedDocumentFragment's injected fields from two providers: the Picasso instance
 * declared on the abstract parent and the presenter declared here. Each injectMembers call asks
 * each provider again, so the bindings' scope decides whether instances are shared.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignedDocumentFragment_MembersInjector implements MembersInjector<SignedDocumentFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SignedDocumentPresenter> presenterProvider;

  public SignedDocumentFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SignedDocumentPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignedDocumentFragment> create(Provider<Picasso> picassoProvider,
      Provider<SignedDocumentPresenter> presenterProvider) {
    return new SignedDocumentFragment_MembersInjector(picassoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SignedDocumentFragment instance) {
    // The parent's field is set through the parent's injector before this class's own field.
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignedDocumentFragment instance,
      SignedDocumentPresenter presenter) {
    // This is a direct field write, which works because presenter is package-visible and this
    // class is in the same package.
    instance.presenter = presenter;
  }
}
