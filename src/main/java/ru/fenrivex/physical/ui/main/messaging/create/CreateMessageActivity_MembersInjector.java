/*
 * Dagger members injector for CreateMessageActivity. create wraps a presenter provider, and
 * injectMembers takes one presenter from it and passes it to the static injectPresenter.
 */
package ru.fenrivex.physical.ui.main.messaging.create;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field directly, so that field must stay non-private.
 */
public final class CreateMessageActivity_MembersInjector implements MembersInjector<CreateMessageActivity> {
  private final Provider<CreateMessageActivityPresenter> presenterProvider;

  public CreateMessageActivity_MembersInjector(Provider<CreateMessageActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateMessageActivity> create(Provider<CreateMessageActivityPresenter> presenterProvider) {
    return new CreateMessageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateMessageActivity instance) {
    // One provider call per injection; whether that yields a new presenter each time depends on
    // the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CreateMessageActivity instance, CreateMessageActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
