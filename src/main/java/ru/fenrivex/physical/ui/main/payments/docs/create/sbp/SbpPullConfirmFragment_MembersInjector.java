/*
 * Writes a provided SbpPullConfirmPresenter into the fragment's package-private presenter field;
 * injectMembers fetches one presenter per call and passes it to the static injectPresenter, and
 * create wraps a given provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpPullConfirmFragment_MembersInjector implements MembersInjector<SbpPullConfirmFragment> {
  private final Provider<SbpPullConfirmPresenter> presenterProvider;

  public SbpPullConfirmFragment_MembersInjector(
      Provider<SbpPullConfirmPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpPullConfirmFragment> create(
      Provider<SbpPullConfirmPresenter> presenterProvider) {
    return new SbpPullConfirmFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpPullConfirmFragment instance) {
    // The provider is called on each injection, so the fragment gets whatever instance the
    // provider's scope yields.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpPullConfirmFragment instance,
      SbpPullConfirmPresenter presenter) {
    instance.presenter = presenter;
  }
}
