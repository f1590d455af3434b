/*
 * Fills the fragment's two @Inject fields from providers. injectMembers takes a Picasso and an
 * SmsRetrieverStarter and assigns them straight to the fragment's package-visible fields. create
 * is a static factory, and the static inject methods set one field each.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.service.SmsRetrieverStarter;

public final class AbstractDocumentSignFragment_MembersInjector implements MembersInjector<AbstractDocumentSignFragment> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  public AbstractDocumentSignFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
  }

  public static MembersInjector<AbstractDocumentSignFragment> create(
      Provider<Picasso> picassoProvider, Provider<SmsRetrieverStarter> smsRetrieverStarterProvider) {
    return new AbstractDocumentSignFragment_MembersInjector(
        picassoProvider, smsRetrieverStarterProvider);
  }

  @Override
  public void injectMembers(AbstractDocumentSignFragment instance) {
    // Each injectMembers call asks both providers again, so whether instances are shared across
    // fragments depends on how the providers are scoped.
    injectPicasso(instance, picassoProvider.get());
    injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
  }

  public static void injectPicasso(AbstractDocumentSignFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectSmsRetrieverStarter(
      AbstractDocumentSignFragment instance, SmsRetrieverStarter smsRetrieverStarter) {
    instance.smsRetrieverStarter = smsRetrieverStarter;
  }
}
