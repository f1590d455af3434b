/*
 * Fills the injected fields of CurrencySignedDocumentFragment from two providers. The Picasso
 * instance is handed to the parent's injector, and the presenter is written straight into the
 * fragment's package-visible field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurrencySignedDocumentFragment_MembersInjector
    implements MembersInjector<CurrencySignedDocumentFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<CurrencySignedDocumentPresenter> presenterProvider;

  public CurrencySignedDocumentFragment_MembersInjector(
      Provider<Picasso> picassoProvider, Provider<CurrencySignedDocumentPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CurrencySignedDocumentFragment> create(
      Provider<Picasso> picassoProvider, Provider<CurrencySignedDocumentPresenter> presenterProvider) {
    return new CurrencySignedDocumentFragment_MembersInjector(picassoProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CurrencySignedDocumentFragment instance) {
    // Each call asks the providers again, so whether the fragment gets a shared or a fresh Picasso
    // and presenter depends on how they are scoped.
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works only because the fragment and this class share a
   * package.
   */
  public static void injectPresenter(
      CurrencySignedDocumentFragment instance, CurrencySignedDocumentPresenter presenter) {
    instance.presenter = presenter;
  }
}
