/*
 * Injects the presenter field of ForeignUserRegistrationStepTwoFragment for Dagger. Each
 * injectMembers call asks the stored provider for a presenter and assigns it directly to the
 * fragment's package-visible field through injectPresenter. create builds the injector from a
 * provider, and injectPresenter can also be called alone with a ready presenter.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForeignUserRegistrationStepTwoFragment_MembersInjector implements MembersInjector<ForeignUserRegistrationStepTwoFragment> {
  private final Provider<ForeignUserRegistrationStepTwoPresenter> presenterProvider;

  public ForeignUserRegistrationStepTwoFragment_MembersInjector(
      Provider<ForeignUserRegistrationStepTwoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForeignUserRegistrationStepTwoFragment> create(
      Provider<ForeignUserRegistrationStepTwoPresenter> presenterProvider) {
    return new ForeignUserRegistrationStepTwoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForeignUserRegistrationStepTwoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForeignUserRegistrationStepTwoFragment instance,
      ForeignUserRegistrationStepTwoPresenter presenter) {
    instance.presenter = presenter;
  }
}
