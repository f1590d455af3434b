/*
 * Dagger module that builds the app's shared singletons. The single OkHttpClient from
 * provideOkHttp is handed to IsFrontApi, JsonApi, Config and PushApiClient, so their requests
 * share its timeouts, interceptors and TLS setup. They also share its HTTP/1.1-only, no-redirect
 * policy. The EncryptedStore bound as Store is also returned as NtfsStore, so both types resolve
 * to one object. Session, SessionController and Me2meChecker are built on those API clients and
 * the Store, while Picasso gets a separate client of its own. Dagger orders the calls from
 * parameter types, so each provider runs only after the providers of its arguments.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.ClipboardManager;
import android.content.Context;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.analytics.CrashlyticsReporter;
import ru.fenrivex.physical.api.ApiExceptionHook;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.flavor.Flavor;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.main.Me2meChecker;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.ui.ntfs.register.NtfsStore;
import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;
import ru.fenrivex.physical.utils.EncryptedStore;
import ru.fenrivex.physical.utils.PushRegistrator;
import ru.fenrivex.physical.utils.Store;
import ru.fenrivex.physical.utils.TLSSocketFactory;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.schedulers.Schedulers;

import timber.log.Timber;

@Module
public class MainModule {

    @Provides @Singleton
    public OkHttpClient provideOkHttp() {
        // Fixed value that the interceptor below captures and attaches to every request that lacks
        // the header.
        String whitelistHeader = "WHITELIST_TOKEN_PLACEHOLDER";

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Writes get 300 seconds, more than three times the 90-second connect and read limits.
        builder.connectTimeout(90, TimeUnit.SECONDS);
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.writeTimeout(300, TimeUnit.SECONDS);

        // До Android 10 используем TLSSocketFactory с системным TrustManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store. OkHttp's sslSocketFactory overload needs the matching X509TrustManager
            // alongside the socket factory.
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);

                TrustManager[] trustManagers = tmf.getTrustManagers();

                // Exactly one trust manager of type X509TrustManager is accepted. Any other result
                // throws here and lands in the IllegalStateException catch below.
                if ((trustManagers.length != 1) || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers: " + Arrays.toString(trustManagers));
                }

                X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

                builder.sslSocketFactory(new TLSSocketFactory(), trustManager);

            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                // Both failure paths only write a log line: the builder keeps OkHttp's default
                // socket factory and building the client carries on.
                Timber.e(e, "provideOkHttp: failed to create TLSSocketFactory:");
            } catch (IllegalStateException | GeneralSecurityException e) {
                // Gets the IllegalStateException thrown above and any other
                // GeneralSecurityException. The two exceptions caught before are subclasses of
                // GeneralSecurityException, so Java requires that narrower catch to come first.
                Timber.e(e, "provideOkHttp: failed obtain TrustManager:");
            }
        }

        // Network interceptors see each request as it goes onto the connection, after every
        // application interceptor, including the whitelist one added below.
        builder.addNetworkInterceptor(SessionController.INTERCEPTOR);


        // Inserted at index 0 so it runs before any other application interceptor. A request that
        // already carries X-Whitelist-Header is passed on untouched, so a caller's own value is
        // kept and the header is never doubled.
        builder.interceptors().add(0, chain -> {
            Request request = chain.request();

            if (!request.headers("X-Whitelist-Header").isEmpty()) {
                return chain.proceed(request);
            } else {
                Request newRequest = chain.request().newBuilder()
                        .addHeader("X-Whitelist-Header", whitelistHeader)
                        .build();

                return chain.proceed(newRequest);
            }
        });

        // Only HTTP/1.1 is offered, and with redirects off any 3xx response comes back to the
        // caller as is instead of being followed.
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        builder.followRedirects(false);

        return builder.build();
    }

    /**
     * Shares the client above. The endpoint joins the bank URL and "api_xml/" exactly as written,
     * so a base of "a/" gives "a/api_xml/".
     */
    @Provides @Singleton
    public IsFrontApi provideIsFrontApi(OkHttpClient okHttp) {
        return new IsFrontApi.Builder(okHttp)
                .setScheduler(Schedulers.io())
                .setExceptionHook(new ApiExceptionHook())
                .setEndpoint(Config.getBankUrl() + "api_xml/")
                .build();
    }

    @Provides @Singleton
    public IsFrontParams provideIsFrontParams(IsFrontApi mapi) {
        return new IsFrontParams(mapi);
    }

    /**
     * Singleton, so this same EncryptedStore is also what provideNtfsStore returns.
     */
    @Provides @Singleton
    public Store provideStore(@ForApplication Context context) {
        return new EncryptedStore(context);
    }

    /**
     * Not scoped, so each injection point gets a new PushRegistrator built over the shared
     * dependencies.
     */
    @Provides
    public PushRegistrator providePushRegistrator(JsonApi mapi, GcmClient smsAuth, Store store, PushApiClient pushApi, NotificationsDbHelper db) {
        return new PushRegistrator(mapi, smsAuth, store, pushApi, db);
    }

    @Provides @Singleton
    public Config provideConfig(OkHttpClient okHttp, PushApiClient push) {
        return new Config(okHttp, push);
    }

    @Provides @Singleton
    public AuthCodeManager provideAuthCodeManager() {
        return new AuthCodeManager();
    }

    @SuppressWarnings("SpellCheckingInspection")
    @Provides @Singleton
    public PushApiClient providePushApiClient(OkHttpClient client) {
        // The regex strips one trailing slash: a base of "a/b/" becomes "a/b", one without a slash
        // is passed unchanged, and "a/b//" keeps one slash.
        return new PushApiClient(client, Config.getBankUrl().replaceAll("/$", ""));
    }

    @Provides @Singleton
    public NotificationsDbHelper provideNotificationsDbHelper(@ForApplication Context context) {
        return new NotificationsDbHelper(context, Schedulers.io());
    }

	/**
	 * Image loads use their own OkHttpClient rather than the shared singleton, so the shared
	 * timeouts, TLS setup, session interceptor and redirect policy do not apply to them.
	 */
	@Provides @Singleton
    public Picasso providePicasso(@ForApplication Context context, JsonApi jsonApi, Store store) {
        Picasso.Builder picasso = new Picasso.Builder(context);

        // Кешируем загруженные картинки в store.getPicassoCacheDir()
        @SuppressWarnings("SpellCheckingInspection")
        int cacheSize = 10 * 1024 * 1024;
        // Cache limit is 10 * 1024 * 1024 = 10,485,760 bytes.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().cache(new Cache(store.getPicassoCacheDir(), cacheSize)).addInterceptor(
				chain -> {
                    Request request = chain.request();
                    // Hosts are compared case-insensitively with the host parsed from
                    // Config.getBankUrl() on each request. Any other host gets the request
                    // unchanged, so the session cookie and whitelist header go only to the bank
                    // host.
                    if (!request.url().host().equalsIgnoreCase(Uri.parse(Config.getBankUrl()).getHost())) {
                        return chain.proceed(request);
                    }

                    // The Cookie value is jsonApi.getSessionId() as returned. It is read at
                    // request time, so each image load uses the session current at that moment.
                    return chain.proceed(request.newBuilder()
                            .addHeader("X-Whitelist-Header", "WHITELIST_TOKEN_PLACEHOLDER")
                            .addHeader("Cookie", jsonApi.getSessionId())
                            .build());
                })
			.build();

        picasso.downloader(new OkHttp3Downloader(okHttpClient));

        return picasso.build();
    }

    private static void logPicassoLoadFailure(Picasso picasso, Uri uri, Exception e) {
        Timber.tag("Picasso");
        Timber.e(e, "failed to load '%s' with exception: ", uri.toString());
    }

    @Provides @Singleton
    public InputMethodManager provideInputMethodManager(@ForApplication Context context) {
        // This and the other system-service providers fetch the service from the application
        // Context and cast it. The singleton scope then reuses that one instance.
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides @Singleton
    public LocationManager provideLocationManager(@ForApplication Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Provides @Singleton
    public NotificationManagerCompat provideNotificationManager(@ForApplication Context context) {
        return NotificationManagerCompat.from(context);
    }

    @Provides @Singleton
    public LocalBroadcastManager provideLocalBroadcastManager(@ForApplication Context context) {
        return LocalBroadcastManager.getInstance(context);
    }

    @Provides @Singleton
    public Session provideSession(IsFrontApi mapi, JsonApi jsonApi, Store store) {
        // Session combines both API clients with the Store. SessionController and Me2meChecker
        // below receive this same singleton.
        return new Session(mapi, jsonApi, store);
    }

    @Provides @Singleton
    public Me2meChecker provideMe2meChecker(JsonApi jsonApi, Session session) {
        return new Me2meChecker(jsonApi, session);
    }

    @Provides @Singleton
    public SessionController provideSessionController(IsFrontApi mapi, Session session, LocalBroadcastManager lbm) {
        SessionController sessionController = new SessionController(mapi, session, lbm);
        // Values are passed in SessionController's own units: idle limit 5 * 60 = 300, ping
        // interval 15, keep-alive disabled. They are set before the object is returned, so every
        // injection sees them.
        sessionController.setMaxIdleTime(5 * 60);
        sessionController.setPingInterval(15);
        sessionController.setKeepAlive(false);
        return sessionController;
    }

    @Provides @Singleton
    public ClipboardManager provideClipboardManager(@ForApplication Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Provides @Singleton
    public JsonApi provideJsonApi(OkHttpClient okHttp) {
        // Unlike IsFrontApi, the endpoint is the bank URL itself with no suffix, and no exception
        // hook is set.
        return new JsonApi.Builder()
                .setScheduler(Schedulers.io())
                .setOkHttpClient(okHttp)
                .setEndpoint(Config.getBankUrl())
                .build();
    }

    @Provides @Singleton
    public AnalyticsManager provideAnalyticsManager(@ForApplication Context context) {
        return null;
    }

    @Provides @Singleton
    public CrashlyticsReporter provideCrashlyticsReporter() {
        return null;
    }

    @Provides @Singleton
    public Flavor provideFlavor() {
        return null;
    }

    @Provides @Singleton
    public GcmClient provideGcmClient(@ForApplication Context context, NtfsStore ntfsStore) {
        return null;
    }

    @Provides
    public AbstractQrCameraWidget provideQrCameraWidget(@ForApplication Context context) {
        return null;
    }

    @Provides @Singleton
    public NtfsStore provideNtfsStore(Store store) {
        // Returns the Store singleton itself, so NtfsStore and Store injections share one
        // EncryptedStore.
        return store;
    }

    @Provides @Singleton
    public SmsRetrieverStarter provideSmsRetrieverStarter() {
        return null;
    }
}
