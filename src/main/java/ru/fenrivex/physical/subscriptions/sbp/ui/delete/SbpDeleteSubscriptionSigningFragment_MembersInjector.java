/*
 * Supplies the signing fragment's three injected fields from providers held since construction.
 * injectMembers asks each provider once per call and stores the results in a fixed order: the two
 * base fields through the base injector's static setters, then the presenter through this class's
 * own setter. The static create and injectPresenter let callers build the injector, or set the
 * presenter, without going through an instance.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;

/**
 * Sets the Picasso and SMS retriever fields of the base sign fragment, then the presenter; the
 * fields are package-visible, which is why each setter sits in its class's package.
 */
public final class SbpDeleteSubscriptionSigningFragment_MembersInjector implements MembersInjector<SbpDeleteSubscriptionSigningFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  private final Provider<SbpDeleteSubscriptionSigningPresenter> presenterProvider;

  public SbpDeleteSubscriptionSigningFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpDeleteSubscriptionSigningPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpDeleteSubscriptionSigningFragment> create(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpDeleteSubscriptionSigningPresenter> presenterProvider) {
    return new SbpDeleteSubscriptionSigningFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SbpDeleteSubscriptionSigningFragment instance) {
    // Reusing the base injector's static setters keeps a single place that writes the base
    // fragment's fields for every subclass injected this way.
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
    // The presenter comes from a new get() on each call; whether fragments share one presenter
    // depends on the provider, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpDeleteSubscriptionSigningFragment instance, SbpDeleteSubscriptionSigningPresenter presenter) {
    // No null check here: a null from the provider leaves the field null.
    instance.presenter = presenter;
  }
}
