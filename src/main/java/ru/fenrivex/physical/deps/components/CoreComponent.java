/*
 * Builds the application-wide Dagger object graph from AppModule and MainModule and exposes shared
 * services through provision methods: Android system managers, session and auth state, network and
 * API clients, push and notification helpers, and analytics. Dagger generates the implementation
 * at compile time. Each getter returns the binding for its type, and bindings scoped @Singleton
 * are created once per component instance and shared by every caller. A component that lists this
 * one as a dependency can reach only the types returned here.
 */
package ru.fenrivex.physical.deps.components;

import android.content.ClipboardManager;
import android.content.Context;
import android.location.LocationManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.Picasso;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.analytics.CrashlyticsReporter;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.deps.modules.AppModule;
import ru.fenrivex.physical.deps.modules.MainModule;
import ru.fenrivex.physical.deps.scopes.ForApplication;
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

@Singleton
@Component(modules = {AppModule.class, MainModule.class})
public interface CoreComponent {

    // The @ForApplication qualifier is part of the binding key and must match the qualifier on the
    // module's Context provider. An unqualified Context binding would not satisfy this method.
    @ForApplication
    Context getContext();

    //noinspection UnnecessaryInterfaceModifier
    public abstract InputMethodManager getInputMethodManager();

    //noinspection UnnecessaryInterfaceModifier
    public abstract ClipboardManager getClipboardManager();

    //noinspection UnnecessaryInterfaceModifier
    public abstract LocalBroadcastManager getLocalBroadcastManager();

    //noinspection UnnecessaryInterfaceModifier
    public abstract LocationManager getLocationManager();

    public abstract AuthCodeManager getAuthCodeManager();

    public abstract SessionController getSessionController();

    public abstract Session getSession();

    public abstract Store getStore();

    // The return type is abstract, so a module has to bind a concrete implementation for it.
    // Dagger cannot build an abstract class through an @Inject constructor.
    public abstract AbstractQrCameraWidget getQrCameraWidget();

    public abstract IsFrontParams getIsFrontParams();

    public abstract IsFrontApi getIsFrontApi();

    // Exposing the client lets dependent components reuse the single configured instance rather
    // than build their own.
    public abstract OkHttpClient getOkHttp();

    public abstract Flavor getFlavor();

    public abstract Config getConfig();

    public abstract Picasso getPicasso();

    public abstract CrashlyticsReporter getCrashlyticsReporter();

    public abstract AnalyticsManager getAnalyticsManager();

    public abstract PushApiClient getPushApiClient();

    public abstract GcmClient getGcmClient();

    public abstract PushRegistrator getPushRegistrator();

    public abstract NotificationManagerCompat getNotificationManager();

    public abstract NotificationsDbHelper getNotificationsDbHelper();

    public abstract NtfsStore getNtfsStore();

    public abstract Me2meChecker getMe2meChecker();

    public abstract JsonApi getJsonApi();

    // Every return type above needs a binding in AppModule, MainModule or an @Inject constructor,
    // or this component fails to compile. Deleting a getter hides that type from dependent
    // components.
    public abstract SmsRetrieverStarter getSmsRetrieverStarter();
}
