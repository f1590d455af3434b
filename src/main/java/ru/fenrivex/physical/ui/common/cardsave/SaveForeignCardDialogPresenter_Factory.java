/*
 * Dagger factory for SaveForeignCardDialogPresenter. get() pulls a fresh API and session from the
 * providers on each call and hands them to newInstance, which calls the constructor. create() only
 * stores the providers and resolves nothing until get() is called.
 */
package ru.fenrivex.physical.ui.common.cardsave;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class SaveForeignCardDialogPresenter_Factory
    implements Factory<SaveForeignCardDialogPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public SaveForeignCardDialogPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SaveForeignCardDialogPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  /**
   * Static entry point that wraps the providers. Nothing is fetched from them here.
   */
  public static SaveForeignCardDialogPresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new SaveForeignCardDialogPresenter_Factory(apiProvider, sessionProvider);
  }

  public static SaveForeignCardDialogPresenter newInstance(IsFrontApi api, Session session) {
    return new SaveForeignCardDialogPresenter(api, session);
  }
}
