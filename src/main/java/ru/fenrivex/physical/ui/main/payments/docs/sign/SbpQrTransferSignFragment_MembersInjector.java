/*
 * Dagger members injector for SbpQrTransferSignFragment. It holds the three providers and no other
 * state, and injectMembers writes all three fields on every call.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.fenrivex.physical.service.SmsRetrieverStarter;

/**
 * Sets the Picasso and SMS retriever fields of the base sign fragment, then the presenter; the
 * fields are package-visible, which is why each setter sits in its class's package.
 */
public final class SbpQrTransferSignFragment_MembersInjector implements MembersInjector<SbpQrTransferSignFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  private final Provider<SbpQrTransferSignPresenter> presenterProvider;

  /**
   * The constructor only stores the providers; nothing is resolved until injectMembers runs.
   */
  public SbpQrTransferSignFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpQrTransferSignPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Factory with the same arguments as the constructor.
   */
  public static MembersInjector<SbpQrTransferSignFragment> create(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpQrTransferSignPresenter> presenterProvider) {
    return new SbpQrTransferSignFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider, presenterProvider);
  }

  /**
   * The two base setters live in AbstractDocumentSignFragment_MembersInjector and are shared by
   * every sign fragment injector. Only the presenter setter belongs to this fragment.
   */
  @Override
  public void injectMembers(SbpQrTransferSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible presenter field with no check.
   */
  public static void injectPresenter(SbpQrTransferSignFragment instance, SbpQrTransferSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
