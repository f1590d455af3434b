/*
 * Injects the presenter into a NagReaderActivity for Dagger. injectMembers asks the provider for a
 * presenter on every call and passes it to the static injectPresenter, which assigns the field.
 */
package ru.fenrivex.physical.ui.nagnews;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field directly, so that field must stay non-private.
 */
public final class NagReaderActivity_MembersInjector implements MembersInjector<NagReaderActivity> {
  private final Provider<NagReaderPresenter> presenterProvider;

  public NagReaderActivity_MembersInjector(Provider<NagReaderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NagReaderActivity> create(Provider<NagReaderPresenter> presenterProvider) {
    return new NagReaderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NagReaderActivity instance) {
    // There is one provider call per injection, so whether two activities share a presenter
    // depends only on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NagReaderActivity instance, NagReaderPresenter presenter) {
    instance.presenter = presenter;
  }
}
