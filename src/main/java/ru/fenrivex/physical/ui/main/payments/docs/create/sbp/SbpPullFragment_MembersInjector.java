/*
 * Fills the @Inject presenter field of SbpPullFragment for Dagger. injectMembers takes one
 * presenter from the provider per call and passes it to injectPresenter, which assigns the
 * package-private field directly, so the field stays unset until injection runs.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpPullFragment_MembersInjector implements MembersInjector<SbpPullFragment> {
  private final Provider<SbpPullPresenter> presenterProvider;

  public SbpPullFragment_MembersInjector(Provider<SbpPullPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpPullFragment> create(
      Provider<SbpPullPresenter> presenterProvider) {
    return new SbpPullFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpPullFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpPullFragment instance, SbpPullPresenter presenter) {
    instance.presenter = presenter;
  }
}
