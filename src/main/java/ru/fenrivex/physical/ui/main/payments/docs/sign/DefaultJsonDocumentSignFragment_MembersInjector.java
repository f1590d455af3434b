/*
 * Dagger members injector for DefaultJsonDocumentSignFragment. It keeps three providers, and each
 * injectMembers call fills the base sign fragment's Picasso and SMS retriever fields and then the
 * DefaultJsonSignPresenter field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.service.SmsRetrieverStarter;

public final class DefaultJsonDocumentSignFragment_MembersInjector implements MembersInjector<DefaultJsonDocumentSignFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  private final Provider<DefaultJsonSignPresenter> presenterProvider;

  /**
   * The constructor only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public DefaultJsonDocumentSignFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<DefaultJsonSignPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DefaultJsonDocumentSignFragment> create(
      Provider<Picasso> picassoProvider, Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<DefaultJsonSignPresenter> presenterProvider) {
    return new DefaultJsonDocumentSignFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider, presenterProvider);
  }

  /**
   * The base fields are written before the presenter, so once the presenter field is non-null the
   * Picasso and SMS retriever fields are set as well.
   */
  @Override
  public void injectMembers(DefaultJsonDocumentSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the fragment's
   * package.
   */
  public static void injectPresenter(DefaultJsonDocumentSignFragment instance,
      DefaultJsonSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
