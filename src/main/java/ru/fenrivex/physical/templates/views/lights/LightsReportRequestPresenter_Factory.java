/*
 * Builds LightsReportRequestPresenter instances for dependency injection from providers of the API
 * and the session.
 */
package ru.fenrivex.physical.templates.views.lights;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class LightsReportRequestPresenter_Factory implements Factory<LightsReportRequestPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public LightsReportRequestPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LightsReportRequestPresenter get() {
    // Each get() takes current values from both providers and constructs a new presenter, so this
    // factory never reuses one.
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static LightsReportRequestPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    return new LightsReportRequestPresenter_Factory(apiProvider, sessionProvider);
  }

  /**
   * Lets a caller build a presenter directly from ready instances, without providers.
   */
  public static LightsReportRequestPresenter newInstance(IsFrontApi api, Session session) {
    return new LightsReportRequestPresenter(api, session);
  }
}
