/*
 * Fills BankMessageListFragment's presenter through Dagger's MembersInjector contract. create
 * wraps a presenter provider. injectMembers asks that provider for one instance and hands it to
 * the static injectPresenter.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from a provider on every injection.
 */
public final class BankMessageListFragment_MembersInjector implements MembersInjector<BankMessageListFragment> {
  private final Provider<BankMessageListPresenter> presenterProvider;

  public BankMessageListFragment_MembersInjector(Provider<BankMessageListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BankMessageListFragment> create(Provider<BankMessageListPresenter> presenterProvider) {
    return new BankMessageListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BankMessageListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BankMessageListFragment instance, BankMessageListPresenter presenter) {
    // A direct field write, so the fragment's presenter field cannot be private. Whether each
    // injection gets a new presenter depends on the provider's scope.
    instance.presenter = presenter;
  }
}
