/*
 * Dagger members injector for SbpVerifyFragment. injectMembers calls each of its three providers
 * once and assigns the results in a fixed order: first the two fields declared on the base sign
 * fragment, through that class's own injector's static setters, then the presenter declared in
 * this package. The fragment triggers it from onActivityAttach, before calling the base attach
 * code, so all three are in place by then.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignFragment_MembersInjector;

/**
 * Sets the Picasso and SMS retriever fields of the base sign fragment, then the presenter; the
 * fields are package-visible, which is why each setter sits in its class's package.
 */
public final class SbpVerifyFragment_MembersInjector implements MembersInjector<SbpVerifyFragment> {
  /**
   * Feeds the base fragment's Picasso field; the field itself is declared in the base sign
   * fragment.
   */
  private final Provider<Picasso> picassoProvider;

  /**
   * Feeds the base fragment's SMS retriever starter field.
   */
  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  /**
   * Feeds the presenter field declared on SbpVerifyFragment.
   */
  private final Provider<SbpVerifyPresenter> presenterProvider;

  public SbpVerifyFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpVerifyPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpVerifyFragment> create(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpVerifyPresenter> presenterProvider) {
    return new SbpVerifyFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SbpVerifyFragment instance) {
    // The base fields are set through the base injector's static methods; this class never touches
    // them directly.
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so a ready presenter can be set without a provider.
   */
  public static void injectPresenter(SbpVerifyFragment instance, SbpVerifyPresenter presenter) {
    instance.presenter = presenter;
  }
}
