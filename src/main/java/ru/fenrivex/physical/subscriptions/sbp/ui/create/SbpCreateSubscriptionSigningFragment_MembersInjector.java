/*
 * Dagger members injector for the new-subscription signing fragment: each injectMembers call reads
 * get() from its three providers and writes the results into the fragment. The two base-class
 * fields go through AbstractDocumentSignFragment_MembersInjector's static setters, the presenter
 * through this class's own injectPresenter.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;

/**
 * Sets the Picasso and SMS retriever fields of the base sign fragment, then the presenter; the
 * fields are package-visible, which is why each setter sits in its class's package.
 */
public final class SbpCreateSubscriptionSigningFragment_MembersInjector implements MembersInjector<SbpCreateSubscriptionSigningFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  private final Provider<SbpCreateSubscriptionSigningPresenter> presenterProvider;

  public SbpCreateSubscriptionSigningFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpCreateSubscriptionSigningPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpCreateSubscriptionSigningFragment> create(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpCreateSubscriptionSigningPresenter> presenterProvider) {
    return new SbpCreateSubscriptionSigningFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SbpCreateSubscriptionSigningFragment instance) {
    // Base-class fields are written before the presenter; the fragment reaches presenter only
    // after App.injector().inject has returned.
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so generated components can set the field without an injector instance; this is a plain
   * field write with no null check.
   */
  public static void injectPresenter(SbpCreateSubscriptionSigningFragment instance, SbpCreateSubscriptionSigningPresenter presenter) {
    instance.presenter = presenter;
  }
}
