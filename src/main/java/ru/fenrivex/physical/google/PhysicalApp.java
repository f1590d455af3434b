/*
 * Application class for the Google build: turns on Firebase crash and analytics collection at
 * startup and wires Google-specific implementations into dependency injection. createCoreComponent
 * replaces the MainModule providers with Firebase and Play services backed classes, and
 * createInjector builds the flavor's Injector on top of the resulting core component, read from
 * the inherited coreComponent field.
 */
package ru.fenrivex.physical.google;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.analytics.CrashlyticsReporter;
import ru.fenrivex.physical.deps.components.CoreComponent;
import ru.fenrivex.physical.deps.components.DaggerCoreComponent;
import ru.fenrivex.physical.deps.modules.AppModule;
import ru.fenrivex.physical.deps.modules.MainModule;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.google.analytics.GoogleAnalyticsManager;
import ru.fenrivex.physical.google.analytics.GoogleCrashlyticsReporter;
import ru.fenrivex.physical.google.deps.components.DaggerInjector;
import ru.fenrivex.physical.google.deps.components.Injector;
import ru.fenrivex.physical.google.flavor.Flavors;
import ru.fenrivex.physical.google.gcm.GoogleCloudMessagingClient;
import ru.fenrivex.physical.google.service.GoogleSmsRetrieverStarter;
import ru.fenrivex.physical.google.ui.widgets.QrCameraWidget;
import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.ntfs.register.NtfsStore;
import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;

public class PhysicalApp extends App {


    @Override
    public void onCreate() {
        // Firebase is initialised and its collection flags set before super.onCreate, so the base
        // startup already runs with them in place.
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        super.onCreate();
    }

    @Override
    protected CoreComponent createCoreComponent() {
        // An anonymous MainModule subclass overrides six providers; any provider it does not
        // override keeps the base module's behaviour.
        return DaggerCoreComponent.builder()
                .appModule(new AppModule(this))
                .mainModule(new MainModule() {
                    @Override
                    public GcmClient provideGcmClient(Context context, NtfsStore store) {
                        // This client does not need the NtfsStore parameter.
                        return new GoogleCloudMessagingClient(context);
                    }

                    @Override
                    public Flavor provideFlavor() {
                        // Flavors decides which fragments the main and info screens list.
                        return new Flavors();
                    }

                    @Override
                    public AnalyticsManager provideAnalyticsManager(Context context) {
                        return new GoogleAnalyticsManager(context);
                    }

                    @Override
                    public CrashlyticsReporter provideCrashlyticsReporter() {
                        return new GoogleCrashlyticsReporter();
                    }

                    @Override
                    public SmsRetrieverStarter provideSmsRetrieverStarter() {
                        return new GoogleSmsRetrieverStarter();
                    }

                    @Override
                    public AbstractQrCameraWidget provideQrCameraWidget(Context context) {
                        return new QrCameraWidget(context);
                    }
                })
                .build();
    }

    @Override
    protected Injector createInjector() {
        // coreComponent must already hold the built core component here; Dagger's builder rejects
        // a missing dependency.
        return DaggerInjector.builder()
                .coreComponent(coreComponent)
                .build();
    }
}
