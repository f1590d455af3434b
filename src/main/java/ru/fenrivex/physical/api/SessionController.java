/*
 * Keeps a server session alive while the user is active and ends it after a stretch of inactivity.
 * start() runs a one-second tick on the computation scheduler. The tick counts idle seconds and
 * broadcasts a warning once 60 seconds or fewer remain. At the limit, unless keepAlive is set, it
 * throws a private exception that ends the stream. Otherwise it pings whenever pingInterval
 * seconds have passed since the last ping or intercepted request. The static INTERCEPTOR treats
 * each non-ping request carrying a sid query parameter as activity, resetting the idle counter and
 * ping timestamp. stop() cancels the timers and SessionService, logs the Session out and
 * broadcasts INTENT_FINISH_FORCED.
 */
package ru.fenrivex.physical.api;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.service.SessionService;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SessionController {
    /**
     * Used as an extra key carrying the remaining seconds, not as an action.
     */
    public final static String INTENT_SESSION_TIMEOUT_SOON = "timeout";
    public final static String INTENT_FINISH_FORCED = "ru.rosdorbank.physical.intent.FINISH_FORCED";
    public final static String POSTMORTEM_INTENT = "postmortemIntent";
    public final static int DEFAULT_PING_INTERVAL = 15; // seconds
    public final static int DEFAULT_MAX_IDLE_TIME = 2 * 60; // seconds

    @SuppressWarnings("Convert2Lambda")
    public final static Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            final Request request = chain.request();
            final HttpUrl url = request.url();

            // Pings are passed through untouched so the periodic ping never counts as activity;
            // otherwise it would keep zeroing the idle counter and the session could never time
            // out.
            if (url.encodedPath().contains("api_xml/ping")) {
                return chain.proceed(request);
            }

            // Only requests with a sid query parameter count, and only while the tick is running,
            // so calls made before start() or after stop() leave the counters alone.
            if (url.queryParameter("sid") != null) {
                final SessionController sessionController = App.core().getSessionController();

                if (sessionController.isRunning()) {
                    sessionController.poke();
                }
            }

            return chain.proceed(request);
        }
    };

    private final IsFrontApi api;
    private final Session session;
    private final LocalBroadcastManager localBroadcastManager;

    private int pingInterval;
    private int maxIdleTime;
    private Subscription pingSub;
    private Subscription intervalSub;
    private boolean keepAlive = false;
    /**
     * Set when the one-minute warning is broadcast and cleared by shutdown() or ping(true), so the
     * warning goes out at most once until re-armed.
     */
    private boolean isMessageSent = false; // notification flag

    /**
     * Idle seconds since the last activity: raised by each tick and zeroed by start(), ping() and
     * poke().
     */
    private AtomicInteger idleTime = new AtomicInteger(0);
    /**
     * Wall-clock milliseconds of the last ping or intercepted request, compared against
     * pingInterval by pendingEmission().
     */
    private AtomicLong lastPingTimestamp = new AtomicLong(0);

    public SessionController(IsFrontApi api,
                             Session session,
                             LocalBroadcastManager broadcastManager) {
        this.api = api;
        this.session = session;
        localBroadcastManager = broadcastManager;
        setMaxIdleTime(DEFAULT_MAX_IDLE_TIME);
        setPingInterval(DEFAULT_PING_INTERVAL);
    }

    public void setPingInterval(int interval) {
        // Zero or negative values throw IllegalArgumentException; the value is in seconds.
        if (interval <= 0) {
            throw new IllegalArgumentException("interval must be > 0, found: " + interval);
        }
        pingInterval = interval;
    }

    public int getPingInterval() {
        return pingInterval;
    }

    public void setMaxIdleTime(int time) {
        if (time <= 0) {
            throw new IllegalArgumentException("time must be > 0, found: " + time);
        }
        maxIdleTime = time;
    }

    public int getMaxIdleTime() {
        return maxIdleTime;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void start() {
        Timber.w("starting...");
        // Any earlier tick and ping are cancelled first, so calling start() twice leaves only one
        // tick running.
        shutdown();
        resetIdleTime();
        updateLastPingTimestamp();

        final Context context = App.core().getContext();
        context.startService(new Intent(context, SessionService.class));

        intervalSub = Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
                .map((ignore) -> idleTime.incrementAndGet())
                .filter((counter) -> {
                    // check session timeout
                    if (counter >= maxIdleTime && !keepAlive) {
                        // Throwing inside filter ends the interval with an error, which the error
                        // handler recognises and turns into stop(). With the default 120-second
                        // limit this happens on the 120th tick.
                        throw new SessionTimeoutException();
                    }
                    // send alert at 1 minute before end of session
                    if ((maxIdleTime - counter) <= 60 && !isMessageSent) {
                        // With a limit of 120 the warning fires when the counter reaches 60 and
                        // carries 60 as the remaining seconds; with a limit of 60 or less it fires
                        // on the first tick.
                        isMessageSent = true;
                        Intent intent = new Intent(INTENT_FINISH_FORCED);
                        intent.putExtra(INTENT_SESSION_TIMEOUT_SOON, (maxIdleTime - counter));
                        localBroadcastManager.sendBroadcast(intent);
                    }
                    // A tick is passed on only when a ping is due, so ticks in between emit
                    // nothing.
                    return pendingEmission(); // ping emission
                })
                .subscribe(
                        ignore -> pingInternal(),
                        error -> {
                            if (error instanceof SessionTimeoutException) {
                                stop();
                            }
                            else {
                                // Any other error is only logged and the tick is not restarted
                                // here.
                                Timber.e(error, "intervalSub:");
                            }
                        }
                );
    }

    /**
     * Counts as activity and tries an immediate ping, which still goes out only if none is in
     * flight and pingInterval has passed; passing true re-arms the one-minute warning.
     */
    public void ping(final boolean resetNotificationFlag) {
        resetIdleTime();
        pingInternal();
        if (resetNotificationFlag) { isMessageSent = false; }
    }

    public void poke() {
        resetIdleTime();
        updateLastPingTimestamp();
    }

    private void pingInternal() {
        final Subscription pingSub = this.pingSub;
        // At most one ping is in flight; a call made while one is pending is dropped.
        if (pingSub != null && !pingSub.isUnsubscribed()) { return; }
        // Also skipped when the last ping or request is too recent: with a 15-second interval, an
        // intercepted call at t=10 s moves the next ping to t=25 s.
        if (!pendingEmission()) { return; }

        // The timestamp is set before the request starts, so the next tick does not send a second
        // ping while this one runs.
        updateLastPingTimestamp();
        this.pingSub = api.ping()
                .retry((count, error) -> !PmException.isInvalidSession(error) && count <= 3)
                .subscribe(
                        success -> Timber.d(
                                "ping=success; maxIdleTime=%d; idleTime=%d; keepAlive=%b;",
                                maxIdleTime, idleTime.get(), keepAlive
                        ),
                        error -> {
                            if (PmException.isInvalidSession(error)) {
                                stop();
                            }
                        }
                );
    }

    public boolean isRunning() {
        // Read into a local so the null check and isUnsubscribed() use the same reference.
        final Subscription intervalSub = this.intervalSub;
        return intervalSub != null && !intervalSub.isUnsubscribed();
    }

    /**
     * Timers and the service are cancelled before the logout, and the broadcast asking screens to
     * finish comes last; a postmortemIntent, when given, rides along as an extra.
     */
    public void stop(final Intent postmortemIntent) {
        Timber.w("stopping...");
        shutdown();
        session.logout();
        finishMainAffinity(postmortemIntent);
    }

    public void stop() {
        stop(null);
    }

    private void shutdown() {
        if (pingSub != null && !pingSub.isUnsubscribed()) {
            pingSub.unsubscribe();
        }
        // Fields are nulled so isRunning() reports false and pingInternal() sees no pending ping.
        pingSub = null;
        if (intervalSub != null && !intervalSub.isUnsubscribed()) {
            intervalSub.unsubscribe();
        }
        intervalSub = null;
        // Re-arms the one-minute warning for the next start().
        isMessageSent = false;
        //Stop SessionService
        final Context context = App.core().getContext();
        context.stopService(new Intent(context, SessionService.class));
    }

    private boolean pendingEmission() {
        // pingInterval is in seconds and scaled to milliseconds: with 15, a ping is due once 15000
        // ms have passed since the stored timestamp.
        return (System.currentTimeMillis() - lastPingTimestamp.get()) >= pingInterval * 1000;
    }

    private void resetIdleTime() {
        idleTime.set(0);
    }

    private void updateLastPingTimestamp() {
        lastPingTimestamp.set(System.currentTimeMillis());
    }

    private void finishMainAffinity(final Intent postmortemIntent) {
        final Intent intent = new Intent(INTENT_FINISH_FORCED);

        if (postmortemIntent != null) {
            intent.putExtra(POSTMORTEM_INTENT, postmortemIntent);
        }
        // The same action carries the one-minute warning, which has INTENT_SESSION_TIMEOUT_SOON
        // instead of POSTMORTEM_INTENT as its extra.
        localBroadcastManager.sendBroadcast(intent);
    }

    @SuppressWarnings("serial")
    private static final class SessionTimeoutException extends RuntimeException {
        public SessionTimeoutException() { super(); }
    }
}
