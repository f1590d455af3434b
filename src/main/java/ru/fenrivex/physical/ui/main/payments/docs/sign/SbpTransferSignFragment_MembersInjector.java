/*
 * Dagger members injector for SbpTransferSignFragment. It fills the two base sign fragment fields,
 * then the SbpTransferSignPresenter field, all from providers given at construction.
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
public final class SbpTransferSignFragment_MembersInjector implements MembersInjector<SbpTransferSignFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  private final Provider<SbpTransferSignPresenter> presenterProvider;

  /**
   * Holds the providers without calling them.
   */
  public SbpTransferSignFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpTransferSignPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just calls the constructor.
   */
  public static MembersInjector<SbpTransferSignFragment> create(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpTransferSignPresenter> presenterProvider) {
    return new SbpTransferSignFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider, presenterProvider);
  }

  /**
   * Each call reads every provider again, so injecting the same fragment twice replaces all three
   * fields.
   */
  @Override
  public void injectMembers(SbpTransferSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so the presenter alone can be set.
   */
  public static void injectPresenter(SbpTransferSignFragment instance, SbpTransferSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
