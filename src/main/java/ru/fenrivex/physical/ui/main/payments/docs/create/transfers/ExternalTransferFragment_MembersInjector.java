/*
 * Fills the presenter field of an ExternalTransferFragment. injectMembers takes a presenter from
 * the provider on each call and assigns it through injectPresenter. injectPresenter writes the
 * package-visible field directly, so the field cannot become private without breaking this class.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExternalTransferFragment_MembersInjector implements MembersInjector<ExternalTransferFragment> {  
  private final Provider<ExternalTransferPresenter> presenterProvider;

  public ExternalTransferFragment_MembersInjector(Provider<ExternalTransferPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ExternalTransferFragment instance) {  
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ExternalTransferFragment> create(Provider<ExternalTransferPresenter> presenterProvider) {  
    return new ExternalTransferFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(ExternalTransferFragment instance, ExternalTransferPresenter presenter) {  
    instance.presenter = presenter;
  }
}
