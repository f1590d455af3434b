package ru.fenrivex.physical.ui.common.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationSigningDialog_MembersInjector
    implements MembersInjector<RegistrationSigningDialog> {
  private final Provider<RegistrationSigningPresenter> presenterProvider;

  public RegistrationSigningDialog_MembersInjector(
      Provider<RegistrationSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegistrationSigningDialog> create(
      Provider<RegistrationSigningPresenter> presenterProvider) {
    return new RegistrationSigningDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegistrationSigningDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      RegistrationSigningDialog instance, RegistrationSigningPresenter presenter) {
    instance.presenter = presenter;
  }
}
