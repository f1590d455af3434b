/*
 * Fills the presenter field of a TransferByCardModel for dependency injection. injectMembers takes
 * a presenter from the provider on every call and passes it to injectPresenter, which writes the
 * field directly. That field has package access, so this class must stay in the model's package.
 */
package ru.fenrivex.physical.templates.models;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferByCardModel_MembersInjector implements MembersInjector<TransferByCardModel> {
  private final Provider<TransferByCardModelPresenter> presenterProvider;

  public TransferByCardModel_MembersInjector(
      Provider<TransferByCardModelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransferByCardModel> create(
      Provider<TransferByCardModelPresenter> presenterProvider) {
    return new TransferByCardModel_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransferByCardModel instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TransferByCardModel instance,
      TransferByCardModelPresenter presenter) {
    instance.presenter = presenter;
  }
}
