/*
 * Fills the presenter field of an existing TVat, taking a TVatPresenter from the provider each
 * time injectMembers runs. It writes the field directly, which works because the field is
 * package-private in the same package.
 */
package ru.fenrivex.physical.templates.views;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVat_MembersInjector implements MembersInjector<TVat> {
  private final Provider<TVatPresenter> presenterProvider;

  public TVat_MembersInjector(Provider<TVatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TVat> create(Provider<TVatPresenter> presenterProvider) {
    return new TVat_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TVat instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TVat instance, TVatPresenter presenter) {
    instance.presenter = presenter;
  }
}
