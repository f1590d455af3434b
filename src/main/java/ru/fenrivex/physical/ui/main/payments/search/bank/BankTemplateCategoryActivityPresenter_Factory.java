/*
 * Creates the category-screen presenter for dependency injection, pulling its session, request
 * parameters and JSON API from providers.
 */
package ru.fenrivex.physical.ui.main.payments.search.bank;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class BankTemplateCategoryActivityPresenter_Factory implements Factory<BankTemplateCategoryActivityPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public BankTemplateCategoryActivityPresenter_Factory(
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<JsonApi> jsonApiProvider) {
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public BankTemplateCategoryActivityPresenter get() {
    // Each call reads all three providers and builds a new presenter; any sharing depends on how
    // the providers themselves are scoped.
    return newInstance(sessionProvider.get(), isFrontParamsProvider.get(), jsonApiProvider.get());
  }

  /**
   * Static entry point that wraps the given providers without resolving them yet.
   */
  public static BankTemplateCategoryActivityPresenter_Factory create(
      Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new BankTemplateCategoryActivityPresenter_Factory(sessionProvider, isFrontParamsProvider, jsonApiProvider);
  }

  /**
   * Builds a presenter directly from ready instances, bypassing the providers.
   */
  public static BankTemplateCategoryActivityPresenter newInstance(Session session,
      IsFrontParams isFrontParams, JsonApi jsonApi) {
    return new BankTemplateCategoryActivityPresenter(session, isFrontParams, jsonApi);
  }
}
