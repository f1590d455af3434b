/*
 * Dagger members injector that fills the presenter field of a DepositOpeningPetition.
 * injectMembers takes a presenter from the provider on each call and passes it to injectPresenter.
 * injectPresenter casts it to DepositOpeningPetitionModelPresenter and writes the field directly,
 * so that field must be reachable from this package.
 */
package ru.fenrivex.physical.templates.models;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositOpeningPetition_MembersInjector implements MembersInjector<DepositOpeningPetition> {
  private final Provider<DepositOpeningPetitionModelPresenter> presenterProvider;

  public DepositOpeningPetition_MembersInjector(
      Provider<DepositOpeningPetitionModelPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepositOpeningPetition> create(
      Provider<DepositOpeningPetitionModelPresenter> presenterProvider) {
    return new DepositOpeningPetition_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepositOpeningPetition instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      DepositOpeningPetition instance, Object presenter) {
    instance.presenter = (DepositOpeningPetitionModelPresenter) presenter;
  }
}
