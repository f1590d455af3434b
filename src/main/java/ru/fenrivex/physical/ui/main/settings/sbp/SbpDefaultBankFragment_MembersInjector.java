/*
 * Dagger members injector for SbpDefaultBankFragment. It stores three providers, and injectMembers
 * takes one value from each. It first fills the Picasso and SmsRetrieverStarter fields declared by
 * AbstractDocumentSignFragment, using that class's own injector helpers, and then sets the
 * fragment's presenter.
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
public final class SbpDefaultBankFragment_MembersInjector implements MembersInjector<SbpDefaultBankFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  private final Provider<SbpDefaultBankPresenter> presenterProvider;

  public SbpDefaultBankFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpDefaultBankPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpDefaultBankFragment> create(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpDefaultBankPresenter> presenterProvider) {
    return new SbpDefaultBankFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SbpDefaultBankFragment instance) {
    // The base fields are set before the subclass field. All three are in place before
    // injectMembers returns, and each provider's get() is called exactly once per injection.
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Only the presenter field belongs to SbpDefaultBankFragment; the base fields are set through
   * AbstractDocumentSignFragment_MembersInjector.
   */
  public static void injectPresenter(SbpDefaultBankFragment instance, SbpDefaultBankPresenter presenter) {
    instance.presenter = presenter;
  }
}
