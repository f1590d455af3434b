/*
 * Builds PhoneTransferPresenter instances. get reads a JsonApi from the provider and passes it to
 * newInstance, which calls the package-private constructor. Each call to get constructs a new
 * presenter.
 */
package ru.fenrivex.physical.ui.main.payments.transfer.phone;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class PhoneTransferPresenter_Factory implements Factory<PhoneTransferPresenter> {
  private final Provider<JsonApi> apiProvider;

  public PhoneTransferPresenter_Factory(Provider<JsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PhoneTransferPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static PhoneTransferPresenter_Factory create(Provider<JsonApi> apiProvider) {
    return new PhoneTransferPresenter_Factory(apiProvider);
  }

  public static PhoneTransferPresenter newInstance(JsonApi api) {
    return new PhoneTransferPresenter(api);
  }
}
