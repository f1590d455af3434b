/*
 * Dagger Factory that builds MainPresenter from twelve Providers, one for each constructor
 * argument. The providers are stored at construction, and get() resolves every one of them on each
 * call before passing the values to the constructor, so each call creates a new MainPresenter.
 * create wraps providers into a factory, and newInstance calls the constructor directly with
 * values already in hand. The argument order in get, create and newInstance must match the
 * MainPresenter constructor exactly, and must be changed along with it when its dependencies
 * change.
 */
package ru.fenrivex.physical.ui.main;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.PushRegistrator;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

/**
 * Implements Dagger's Factory so the object graph can request a MainPresenter through get().
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Each provider is held unresolved until get() is called, so it is not asked for its instance
   * while the factory is being built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SessionController> sessionControllerProvider;

  private final Provider<Store> storeProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<NotificationsDbHelper> dbHelperProvider;

  private final Provider<Me2meChecker> me2meCheckerProvider;

  private final Provider<Flavor> flavorProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<PushRegistrator> pushRegistratorProvider;

  /**
   * Stores the providers as given, without null checks; a null provider only fails later, inside
   * get().
   */
  public MainPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<Store> storeProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<NotificationsDbHelper> dbHelperProvider,
      Provider<Me2meChecker> me2meCheckerProvider,
      Provider<Flavor> flavorProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<PushRegistrator> pushRegistratorProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.sessionControllerProvider = sessionControllerProvider;
    this.storeProvider = storeProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.me2meCheckerProvider = me2meCheckerProvider;
    this.flavorProvider = flavorProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.pushRegistratorProvider = pushRegistratorProvider;
  }

  /**
   * Resolves all twelve providers in constructor order on every call. A scoped provider hands back
   * its shared instance and an unscoped one a fresh instance, so only the presenter itself is
   * always new.
   */
  @Override
  public MainPresenter get() {
    return newInstance(
        contextProvider.get(),
        apiProvider.get(),
        sessionProvider.get(),
        sessionControllerProvider.get(),
        storeProvider.get(),
        locationManagerProvider.get(),
        dbHelperProvider.get(),
        me2meCheckerProvider.get(),
        flavorProvider.get(),
        jsonApiProvider.get(),
        isFrontParamsProvider.get(),
        pushRegistratorProvider.get());
  }

  /**
   * Static entry point that produces a factory from the providers; it behaves the same as the
   * constructor.
   */
  public static MainPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<SessionController> sessionControllerProvider,
      Provider<Store> storeProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<NotificationsDbHelper> dbHelperProvider,
      Provider<Me2meChecker> me2meCheckerProvider,
      Provider<Flavor> flavorProvider,
      Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontParams> isFrontParamsProvider,
      Provider<PushRegistrator> pushRegistratorProvider) {
    return new MainPresenter_Factory(
        contextProvider,
        apiProvider,
        sessionProvider,
        sessionControllerProvider,
        storeProvider,
        locationManagerProvider,
        dbHelperProvider,
        me2meCheckerProvider,
        flavorProvider,
        jsonApiProvider,
        isFrontParamsProvider,
        pushRegistratorProvider);
  }

  /**
   * Skips the providers entirely and calls the MainPresenter constructor with already-resolved
   * dependencies, passing them in the same order.
   */
  public static MainPresenter newInstance(
      Context context,
      IsFrontApi api,
      Session session,
      SessionController sessionController,
      Store store,
      LocationManager locationManager,
      NotificationsDbHelper dbHelper,
      Me2meChecker me2meChecker,
      Flavor flavor,
      JsonApi jsonApi,
      IsFrontParams isFrontParams,
      PushRegistrator pushRegistrator) {
    return new MainPresenter(
        context,
        api,
        session,
        sessionController,
        store,
        locationManager,
        dbHelper,
        me2meChecker,
        flavor,
        jsonApi,
        isFrontParams,
        pushRegistrator);
  }
}
