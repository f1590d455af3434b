/*
 * Fills the fragment's injected fields from three providers, covering its parent classes and the
 * fragment itself. The parent-class setters run first, for the image loader and the
 * signed-document presenter, and the fragment's own presenter field is set last. Each
 * injectMembers call takes a new value from each provider.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentFragment_MembersInjector;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SignedDocumentPresenter;

public final class SbpEditIdenticalSubscriptionFragment_MembersInjector
    implements MembersInjector<SbpEditIdenticalSubscriptionFragment> {
  private final Provider<Picasso> picassoProvider;

  /**
   * Feeds the signed-document presenter of the parent class, not this fragment's own presenter
   * field.
   */
  private final Provider<SignedDocumentPresenter> presenterProvider;

  private final Provider<SbpEditIdenticalSubscriptionPresenter> sbpPresenterProvider;

  public SbpEditIdenticalSubscriptionFragment_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<SignedDocumentPresenter> presenterProvider,
      Provider<SbpEditIdenticalSubscriptionPresenter> sbpPresenterProvider) {
    this.picassoProvider = picassoProvider;
    this.presenterProvider = presenterProvider;
    this.sbpPresenterProvider = sbpPresenterProvider;
  }

  public static MembersInjector<SbpEditIdenticalSubscriptionFragment> create(
      Provider<Picasso> picassoProvider,
      Provider<SignedDocumentPresenter> presenterProvider,
      Provider<SbpEditIdenticalSubscriptionPresenter> sbpPresenterProvider) {
    return new SbpEditIdenticalSubscriptionFragment_MembersInjector(picassoProvider, presenterProvider, sbpPresenterProvider);
  }

  /**
   * The order runs from the base class down to this class, and each provider is asked once per
   * call.
   */
  @Override
  public void injectMembers(SbpEditIdenticalSubscriptionFragment instance) {
    AbstractSignedDocumentFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    SignedDocumentFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectPresenter(instance, sbpPresenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why the fragment declares presenter
   * without private.
   */
  public static void injectPresenter(SbpEditIdenticalSubscriptionFragment instance,
      SbpEditIdenticalSubscriptionPresenter presenter) {
    instance.presenter = presenter;
  }
}
