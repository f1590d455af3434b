package ru.fenrivex.physical.ui.common.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreIsFrontLoginSigningDialog_MembersInjector
    implements MembersInjector<PreIsFrontLoginSigningDialog> {
  private final Provider<PreIsFrontLoginSigningPresenter> presenterProvider;

  public PreIsFrontLoginSigningDialog_MembersInjector(
      Provider<PreIsFrontLoginSigningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PreIsFrontLoginSigningDialog> create(
      Provider<PreIsFrontLoginSigningPresenter> presenterProvider) {
    return new PreIsFrontLoginSigningDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PreIsFrontLoginSigningDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      PreIsFrontLoginSigningDialog instance, PreIsFrontLoginSigningPresenter presenter) {
    instance.presenter = presenter;
  }
}
