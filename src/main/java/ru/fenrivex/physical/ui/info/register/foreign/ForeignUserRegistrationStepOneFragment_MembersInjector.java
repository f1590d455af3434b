/*
 * Injects the presenter field of ForeignUserRegistrationStepOneFragment for Dagger. Each
 * injectMembers call asks the stored provider for a presenter and writes it straight into the
 * fragment's package-visible field through injectPresenter. create builds the injector from a
 * provider, and injectPresenter can also be called on its own with a ready presenter.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForeignUserRegistrationStepOneFragment_MembersInjector implements MembersInjector<ForeignUserRegistrationStepOneFragment> {
  private final Provider<ForeignUserRegistrationStepOnePresenter> presenterProvider;

  public ForeignUserRegistrationStepOneFragment_MembersInjector(
      Provider<ForeignUserRegistrationStepOnePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForeignUserRegistrationStepOneFragment> create(
      Provider<ForeignUserRegistrationStepOnePresenter> presenterProvider) {
    return new ForeignUserRegistrationStepOneFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForeignUserRegistrationStepOneFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForeignUserRegistrationStepOneFragment instance,
      ForeignUserRegistrationStepOnePresenter presenter) {
    instance.presenter = presenter;
  }
}
