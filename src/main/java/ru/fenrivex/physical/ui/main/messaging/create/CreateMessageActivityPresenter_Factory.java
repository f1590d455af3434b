package ru.fenrivex.physical.ui.main.messaging.create;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class CreateMessageActivityPresenter_Factory implements Factory<CreateMessageActivityPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public CreateMessageActivityPresenter_Factory(
      Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CreateMessageActivityPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static CreateMessageActivityPresenter_Factory create(
      Provider<IsFrontApi> apiProvider) {
    return new CreateMessageActivityPresenter_Factory(apiProvider);
  }

  public static CreateMessageActivityPresenter newInstance(IsFrontApi api) {
    return new CreateMessageActivityPresenter(api);
  }
}
