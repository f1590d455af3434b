/*
 * Assembles the app's shared services into one object graph that the rest of the program reads
 * through the CoreComponent getters. The Builder collects an AppModule and a MainModule, and the
 * private constructor passes both to initialize. That method turns each module factory into a
 * provider, feeding providers assigned earlier into the factories of later ones. Every provider
 * field is wrapped in DoubleCheck, so its object is created lazily on the first get() and the same
 * instance is returned afterwards for the life of this component. getPushRegistrator and
 * getQrCameraWidget instead call the module's provide method again on every call.
 */
package ru.fenrivex.physical.deps.components;

import android.content.ClipboardManager;
import android.content.Context;
import android.location.LocationManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.analytics.CrashlyticsReporter;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.deps.modules.AppModule;
import ru.fenrivex.physical.deps.modules.AppModule_ProvideContextFactory;
import ru.fenrivex.physical.deps.modules.MainModule;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideAnalyticsManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideAuthCodeManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideClipboardManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideConfigFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideCrashlyticsReporterFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideFlavorFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideGcmClientFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideInputMethodManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideIsFrontApiFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideIsFrontParamsFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideJsonApiFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideLocalBroadcastManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideLocationManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideMe2meCheckerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideNotificationManagerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideNotificationsDbHelperFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideNtfsStoreFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideOkHttpFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvidePicassoFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvidePushApiClientFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvidePushRegistratorFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideQrCameraWidgetFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideSessionControllerFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideSessionFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideSmsRetrieverStarterFactory;
import ru.fenrivex.physical.deps.modules.MainModule_ProvideStoreFactory;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.main.Me2meChecker;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.ui.ntfs.register.NtfsStore;
import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;
import ru.fenrivex.physical.utils.PushRegistrator;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class DaggerCoreComponent implements CoreComponent {

  /**
   * Kept as a field, unlike AppModule, because getPushRegistrator and getQrCameraWidget call into
   * this module long after initialize has finished.
   */
  private final MainModule mainModule;
  /**
   * Each provider field is assigned exactly once in initialize and is null until then, so no
   * getter may run before the constructor completes.
   */
  private Provider<Context> provideContextProvider;
  private Provider<IsFrontParams> provideIsFrontParamsProvider;
  private Provider<OkHttpClient> provideOkHttpProvider;
  private Provider<IsFrontApi> provideIsFrontApiProvider;
  private Provider<Store> provideStoreProvider;
  private Provider<NtfsStore> provideNtfsStoreProvider;
  private Provider<GcmClient> provideGcmClientProvider;
  private Provider<AuthCodeManager> provideAuthCodeManagerProvider;
  private Provider<NotificationsDbHelper> provideNotificationsDbHelperProvider;
  private Provider<PushApiClient> providePushApiClientProvider;
  private Provider<JsonApi> provideJsonApiProvider;
  private Provider<Session> provideSessionProvider;
  private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;
  private Provider<SessionController> provideSessionControllerProvider;
  private Provider<Config> provideConfigProvider;
  private Provider<InputMethodManager> provideInputMethodManagerProvider;
  private Provider<LocationManager> provideLocationManagerProvider;
  private Provider<NotificationManagerCompat> provideNotificationManagerProvider;
  private Provider<Picasso> providePicassoProvider;
  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;
  private Provider<ClipboardManager> provideClipboardManagerProvider;
  private Provider<Me2meChecker> provideMe2meCheckerProvider;
  private Provider<Flavor> provideFlavorProvider;
  private Provider<CrashlyticsReporter> provideCrashlyticsReporterProvider;
  private Provider<SmsRetrieverStarter> provideSmsRetrieverStarterProvider;

  private DaggerCoreComponent(AppModule appModuleParam, MainModule mainModuleParam) {
    this.mainModule = mainModuleParam;
    // Runs after mainModule is stored and before the object escapes the constructor, so every
    // getter sees fully assigned providers.
    initialize(appModuleParam, mainModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final MainModule mainModuleParam) {
    // The order of these assignments matters because each factory receives the current value of
    // the provider fields it depends on. For example, OkHttp is set before IsFrontApi, and
    // IsFrontApi before IsFrontParams, even though the field declarations list IsFrontParams
    // first. Moving a line above the provider it uses would pass null into that factory.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
    this.provideOkHttpProvider = DoubleCheck.provider(MainModule_ProvideOkHttpFactory.create(mainModuleParam));
    this.provideIsFrontApiProvider = DoubleCheck.provider(MainModule_ProvideIsFrontApiFactory.create(mainModuleParam, provideOkHttpProvider));
    // IsFrontParams is resolved from the IsFrontApi provider. The first getIsFrontParams() call
    // therefore builds OkHttpClient, then IsFrontApi, then the params, and each of these is cached
    // from then on.
    this.provideIsFrontParamsProvider = DoubleCheck.provider(MainModule_ProvideIsFrontParamsFactory.create(mainModuleParam, provideIsFrontApiProvider));
    this.provideStoreProvider = DoubleCheck.provider(MainModule_ProvideStoreFactory.create(mainModuleParam, provideContextProvider));
    this.provideNtfsStoreProvider = DoubleCheck.provider(MainModule_ProvideNtfsStoreFactory.create(mainModuleParam, provideStoreProvider));
    // GcmClient sits at the end of a chain of four: Context, then Store, then NtfsStore, then
    // GcmClient. Asking for GcmClient first creates every link not yet built.
    this.provideGcmClientProvider = DoubleCheck.provider(MainModule_ProvideGcmClientFactory.create(mainModuleParam, provideContextProvider, provideNtfsStoreProvider));
    // AuthCodeManager, Flavor, CrashlyticsReporter and SmsRetrieverStarter take only the module,
    // so they can be created without any other dependency.
    this.provideAuthCodeManagerProvider = DoubleCheck.provider(MainModule_ProvideAuthCodeManagerFactory.create(mainModuleParam));
    this.provideNotificationsDbHelperProvider = DoubleCheck.provider(MainModule_ProvideNotificationsDbHelperFactory.create(mainModuleParam, provideContextProvider));
    this.providePushApiClientProvider = DoubleCheck.provider(MainModule_ProvidePushApiClientFactory.create(mainModuleParam, provideOkHttpProvider));
    this.provideJsonApiProvider = DoubleCheck.provider(MainModule_ProvideJsonApiFactory.create(mainModuleParam, provideOkHttpProvider));
    // Session receives the same cached IsFrontApi, JsonApi and Store instances used elsewhere.
    // SessionController and Me2meChecker below are given this provider, so they share one Session
    // object.
    this.provideSessionProvider = DoubleCheck.provider(MainModule_ProvideSessionFactory.create(mainModuleParam, provideIsFrontApiProvider, provideJsonApiProvider, provideStoreProvider));
    this.provideLocalBroadcastManagerProvider = DoubleCheck.provider(MainModule_ProvideLocalBroadcastManagerFactory.create(mainModuleParam, provideContextProvider));
    // SessionController depends on Session and on LocalBroadcastManager, so both must be assigned
    // before this line.
    this.provideSessionControllerProvider = DoubleCheck.provider(MainModule_ProvideSessionControllerFactory.create(mainModuleParam, provideIsFrontApiProvider, provideSessionProvider, provideLocalBroadcastManagerProvider));
    // Config depends on both the OkHttp provider and the PushApiClient provider, so it is placed
    // after both of them.
    this.provideConfigProvider = DoubleCheck.provider(MainModule_ProvideConfigFactory.create(mainModuleParam, provideOkHttpProvider, providePushApiClientProvider));
    this.provideInputMethodManagerProvider = DoubleCheck.provider(MainModule_ProvideInputMethodManagerFactory.create(mainModuleParam, provideContextProvider));
    this.provideLocationManagerProvider = DoubleCheck.provider(MainModule_ProvideLocationManagerFactory.create(mainModuleParam, provideContextProvider));
    this.provideNotificationManagerProvider = DoubleCheck.provider(MainModule_ProvideNotificationManagerFactory.create(mainModuleParam, provideContextProvider));
    // Picasso is built from the Context, JsonApi and Store singletons, so these three providers
    // must already be assigned.
    this.providePicassoProvider = DoubleCheck.provider(MainModule_ProvidePicassoFactory.create(mainModuleParam, provideContextProvider, provideJsonApiProvider, provideStoreProvider));
    this.provideAnalyticsManagerProvider = DoubleCheck.provider(MainModule_ProvideAnalyticsManagerFactory.create(mainModuleParam, provideContextProvider));
    this.provideClipboardManagerProvider = DoubleCheck.provider(MainModule_ProvideClipboardManagerFactory.create(mainModuleParam, provideContextProvider));
    // Me2meChecker shares the JsonApi and Session singletons, so it works against the same session
    // state as SessionController.
    this.provideMe2meCheckerProvider = DoubleCheck.provider(MainModule_ProvideMe2meCheckerFactory.create(mainModuleParam, provideJsonApiProvider, provideSessionProvider));
    this.provideFlavorProvider = DoubleCheck.provider(MainModule_ProvideFlavorFactory.create(mainModuleParam));
    this.provideCrashlyticsReporterProvider = DoubleCheck.provider(MainModule_ProvideCrashlyticsReporterFactory.create(mainModuleParam));
    this.provideSmsRetrieverStarterProvider = DoubleCheck.provider(MainModule_ProvideSmsRetrieverStarterFactory.create(mainModuleParam));
  }

  /**
   * The getters below read through the cached providers. The first call to any of them builds that
   * object along with any of its dependencies not yet created. DoubleCheck locks on first
   * creation, so concurrent first calls still yield a single instance.
   */
  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public OkHttpClient getOkHttp() {
    return provideOkHttpProvider.get();
  }

  @Override
  public IsFrontApi getIsFrontApi() {
    return provideIsFrontApiProvider.get();
  }

  @Override
  public IsFrontParams getIsFrontParams() {
    return provideIsFrontParamsProvider.get();
  }

  @Override
  public Store getStore() {
    return provideStoreProvider.get();
  }

  @Override
  public NtfsStore getNtfsStore() {
    return provideNtfsStoreProvider.get();
  }

  @Override
  public GcmClient getGcmClient() {
    return provideGcmClientProvider.get();
  }

  @Override
  public AuthCodeManager getAuthCodeManager() {
    return provideAuthCodeManagerProvider.get();
  }

  @Override
  public NotificationsDbHelper getNotificationsDbHelper() {
    return provideNotificationsDbHelperProvider.get();
  }

  @Override
  public PushApiClient getPushApiClient() {
    return providePushApiClientProvider.get();
  }

  /**
   * Not cached: each call resolves five singleton dependencies and passes them to the module
   * again. Whether the result is a fresh object or a shared one depends on MainModule. The first
   * call also forces creation of JsonApi, the GcmClient chain, Store, PushApiClient and
   * NotificationsDbHelper.
   */
  @Override
  public PushRegistrator getPushRegistrator() {
    return MainModule_ProvidePushRegistratorFactory.providePushRegistrator(mainModule, provideJsonApiProvider.get(), provideGcmClientProvider.get(), provideStoreProvider.get(), providePushApiClientProvider.get(), provideNotificationsDbHelperProvider.get());
  }

  @Override
  public Session getSession() {
    return provideSessionProvider.get();
  }

  @Override
  public SessionController getSessionController() {
    return provideSessionControllerProvider.get();
  }

  @Override
  public Config getConfig() {
    return provideConfigProvider.get();
  }

  @Override
  public InputMethodManager getInputMethodManager() {
    return provideInputMethodManagerProvider.get();
  }

  @Override
  public LocationManager getLocationManager() {
    return provideLocationManagerProvider.get();
  }

  @Override
  public NotificationManagerCompat getNotificationManager() {
    return provideNotificationManagerProvider.get();
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
    return provideLocalBroadcastManagerProvider.get();
  }

  @Override
  public Picasso getPicasso() {
    return providePicassoProvider.get();
  }

  @Override
  public AnalyticsManager getAnalyticsManager() {
    return provideAnalyticsManagerProvider.get();
  }

  @Override
  public ClipboardManager getClipboardManager() {
    return provideClipboardManagerProvider.get();
  }

  @Override
  public JsonApi getJsonApi() {
    return provideJsonApiProvider.get();
  }

  @Override
  public Me2meChecker getMe2meChecker() {
    return provideMe2meCheckerProvider.get();
  }

  @Override
  public Flavor getFlavor() {
    return provideFlavorProvider.get();
  }

  @Override
  public CrashlyticsReporter getCrashlyticsReporter() {
    return provideCrashlyticsReporterProvider.get();
  }

  @Override
  public SmsRetrieverStarter getSmsRetrieverStarter() {
    return provideSmsRetrieverStarterProvider.get();
  }

  /**
   * Not cached: each call passes the shared Context to the module's provide method again, so
   * repeated calls are not guaranteed to return the same widget.
   */
  @Override
  public AbstractQrCameraWidget getQrCameraWidget() {
    return MainModule_ProvideQrCameraWidgetFactory.provideQrCameraWidget(mainModule, provideContextProvider.get());
  }

  /**
   * Fluent builder and the only way to obtain an instance, since the component's constructor is
   * private. Setters may be called in any order, and a later call overwrites an earlier value.
   */
  public static final class Builder {

    private AppModule appModule;

    private MainModule mainModule;

    private Builder() {
    }

    /**
     * Rejects null immediately: Preconditions.checkNotNull throws NullPointerException here,
     * rather than letting the failure appear later at build time.
     */
    public Builder appModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    /**
     * Optional. If this is never called, build() falls back to a default MainModule, whereas a
     * null argument here still throws.
     */
    public Builder mainModule(MainModule mainModuleParam) {
      this.mainModule = Preconditions.checkNotNull(mainModuleParam);
      return this;
    }

    public CoreComponent build() {
      // AppModule is required. If appModule was never set, checkBuilderRequirement throws
      // IllegalStateException naming the AppModule class, and no component is created.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // A missing MainModule is replaced by one made with its no-argument constructor. The default
      // is stored back into the builder, so a second build() reuses that same module instance.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      // Each build() call creates a new component with its own set of DoubleCheck providers.
      // Singletons are therefore shared only within one component, not across separately built
      // ones.
      return new DaggerCoreComponent(appModule, mainModule);
    }
  }
}
