/*
 * Fills the presenter field of a TBicEdit. injectMembers takes one presenter from the provider per
 * call and assigns it directly, which works because the field is package-visible and this class
 * shares its package.
 */
package ru.fenrivex.physical.templates.views;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TBicEdit_MembersInjector implements MembersInjector<TBicEdit> {
  private final Provider<TBicEditPresenter> presenterProvider;

  public TBicEdit_MembersInjector(Provider<TBicEditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TBicEdit> create(
      Provider<TBicEditPresenter> presenterProvider) {
    return new TBicEdit_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TBicEdit instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TBicEdit instance, TBicEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
