/*
 * Writes a provided SbpPullAddAllowedBankPresenter into the fragment's package-private presenter
 * field. injectMembers fetches one presenter from the provider per call and passes it to the
 * static injectPresenter, which does the assignment; create builds an injector around a given
 * provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SbpPullAddAllowedBankFragment_MembersInjector implements MembersInjector<SbpPullAddAllowedBankFragment> {
  private final Provider<SbpPullAddAllowedBankPresenter> presenterProvider;

  public SbpPullAddAllowedBankFragment_MembersInjector(
      Provider<SbpPullAddAllowedBankPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SbpPullAddAllowedBankFragment> create(
      Provider<SbpPullAddAllowedBankPresenter> presenterProvider) {
    return new SbpPullAddAllowedBankFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SbpPullAddAllowedBankFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SbpPullAddAllowedBankFragment instance,
      SbpPullAddAllowedBankPresenter presenter) {
    instance.presenter = presenter;
  }
}
