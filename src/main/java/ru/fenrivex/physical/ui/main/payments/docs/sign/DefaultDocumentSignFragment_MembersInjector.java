/*
 * Dagger members injector for DefaultDocumentSignFragment. It holds one provider for each injected
 * field. injectMembers takes a value from each provider and writes the base fragment's Picasso and
 * SMS retriever fields through AbstractDocumentSignFragment_MembersInjector, then the fragment's
 * own presenter field.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.service.SmsRetrieverStarter;

public final class DefaultDocumentSignFragment_MembersInjector implements MembersInjector<DefaultDocumentSignFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  private final Provider<DefaultDocumentSignPresenter> presenterProvider;

  public DefaultDocumentSignFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<DefaultDocumentSignPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<DefaultDocumentSignFragment> create(
      Provider<Picasso> picassoProvider, Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<DefaultDocumentSignPresenter> presenterProvider) {
    return new DefaultDocumentSignFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider, presenterProvider);
  }

  /**
   * Every call asks the providers again, so whether the fragment gets a shared or a new instance
   * depends on each binding's scope.
   */
  @Override
  public void injectMembers(DefaultDocumentSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the presenter can be set on its own. It writes the package-visible field with no
   * check.
   */
  public static void injectPresenter(DefaultDocumentSignFragment instance,
      DefaultDocumentSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
