/*
 * Dagger members injector for SbpPullSignFragment. It holds one provider per injected field, reads
 * them again on every injectMembers call and keeps no state beyond the three providers.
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
public final class SbpPullSignFragment_MembersInjector implements MembersInjector<SbpPullSignFragment> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<SmsRetrieverStarter> smsRetrieverStarterProvider;

  private final Provider<SbpPullSignPresenter> presenterProvider;

  /**
   * Providers are stored, not resolved, so no dependency is created until injectMembers runs.
   */
  public SbpPullSignFragment_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpPullSignPresenter> presenterProvider) {
    this.picassoProvider = picassoProvider;
    this.smsRetrieverStarterProvider = smsRetrieverStarterProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that just calls the constructor.
   */
  public static MembersInjector<SbpPullSignFragment> create(Provider<Picasso> picassoProvider,
      Provider<SmsRetrieverStarter> smsRetrieverStarterProvider,
      Provider<SbpPullSignPresenter> presenterProvider) {
    return new SbpPullSignFragment_MembersInjector(picassoProvider, smsRetrieverStarterProvider, presenterProvider);
  }

  /**
   * Each get() is called once per injection. Whether it returns a new object or a shared one
   * depends on the binding's scope.
   */
  @Override
  public void injectMembers(SbpPullSignFragment instance) {
    AbstractDocumentSignFragment_MembersInjector.injectPicasso(instance, picassoProvider.get());
    AbstractDocumentSignFragment_MembersInjector.injectSmsRetrieverStarter(instance, smsRetrieverStarterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static, so this one field can be set without the other two providers.
   */
  public static void injectPresenter(SbpPullSignFragment instance, SbpPullSignPresenter presenter) {
    instance.presenter = presenter;
  }
}
