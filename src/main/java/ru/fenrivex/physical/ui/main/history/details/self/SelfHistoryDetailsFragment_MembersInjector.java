/*
 * Dagger members injector that sets the fragment's package-visible presenter field: injectMembers
 * asks the provider for a value on each call and passes it to the static injectPresenter, which
 * assigns it directly.
 */
package ru.fenrivex.physical.ui.main.history.details.self;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelfHistoryDetailsFragment_MembersInjector implements MembersInjector<SelfHistoryDetailsFragment> {
  private final Provider<SelfHistoryDetailsPresenter> presenterProvider;

  public SelfHistoryDetailsFragment_MembersInjector(Provider<SelfHistoryDetailsPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelfHistoryDetailsFragment> create(Provider<SelfHistoryDetailsPresenter> presenterProvider) {  
      return new SelfHistoryDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelfHistoryDetailsFragment instance) {  
    // Whether fragments share one presenter depends on the provider's scope, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SelfHistoryDetailsFragment instance, SelfHistoryDetailsPresenter presenter) {  
    instance.presenter = presenter;
  }
}
