/*
 * Dagger factory that builds SbpDefaultBankDialogPresenter from Providers of JsonApi and
 * AuthCodeManager.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.cytanex.apijson.JsonApi;

public final class SbpDefaultBankDialogPresenter_Factory implements Factory<SbpDefaultBankDialogPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  public SbpDefaultBankDialogPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<AuthCodeManager> authCodeManagerProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
  }

  @Override
  public SbpDefaultBankDialogPresenter get() {
    // Each get pulls from both providers and builds a new presenter, so calls share no presenter
    // instance.
    return newInstance(jsonApiProvider.get(), authCodeManagerProvider.get());
  }

  public static SbpDefaultBankDialogPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider, Provider<AuthCodeManager> authCodeManagerProvider) {
    return new SbpDefaultBankDialogPresenter_Factory(jsonApiProvider, authCodeManagerProvider);
  }

  public static SbpDefaultBankDialogPresenter newInstance(JsonApi jsonApi,
      AuthCodeManager authCodeManager) {
    // Calls the constructor directly, so it can be used without any providers.
    return new SbpDefaultBankDialogPresenter(jsonApi, authCodeManager);
  }
}
