/*
 * Base for the app's activities, tying each screen to the session lifecycle and to shared UI
 * helpers. onCreate fixes the orientation, reports the screen to analytics and registers an
 * app-wide receiver that calls closeApp on a logout event. Each onResume re-checks the session and
 * registers a local receiver for expiry warnings and forced finish, and onPause removes it. Every
 * touch pings the session controller. The class also keeps the screen's Rx subscriptions, one
 * progress dialog and the last shown dialog, and routes activity and permission results to
 * per-call listeners by shifting a 1–255 request code into the upper bits.
 */
package ru.fenrivex.physical.ui.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.SparseArrayCompat;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.ui.info.InfoActivity;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.fenrivex.physical.utils.DeferredQueue;
import ru.fenrivex.physical.utils.PermissionUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import spike.views.Singletoast;

public abstract class BaseActivity extends AppCompatActivity implements PresenterView {

    /**
     * Intent extra that lets an activity opt out of session checks; when the extra is absent, the
     * activity counts as session aware.
     */
    protected static final String SESSION_AWARE = "is_session_aware";

    /**
     * Custom request codes are shifted left by this many bits, so 3 travels as 768 and comes back
     * as 768 >> 8 = 3.
     */
    public static final int REQUEST_CODE_SHIFT = 8;
    /**
     * Only codes whose bits all fall inside this mask, 1 to 255, are accepted by checkRequestCode.
     */
    public static final int REQUEST_CODE_MASK = 0xFF;

    private BroadcastReceiver finishReceiver;
    private BroadcastReceiver eventReceiver;

    /**
     * True while finishReceiver is registered with the local broadcast manager; it keeps repeated
     * onResume calls from registering a second receiver.
     */
    protected boolean alreadyRegistered = false;
    protected boolean largeLayout;

    private CompositeSubscription subscriptions;
    /**
     * Last dialog passed to showDialog; only this one is dismissed by hideActiveDialog and
     * onDestroy.
     */
    private Dialog activeDialog;

    private PmProgressDialog activeProgressDialog;

    private AnalyticsManager analyticsManager;
    private final DeferredQueue deferredQueue = new DeferredQueue();

    /**
     * Listeners are keyed by the shifted request code, and each entry is removed once its result
     * has been delivered.
     */
    private final SparseArrayCompat<OnActivityResultListener> customResultListeners = new SparseArrayCompat<>(1);
    private final SparseArrayCompat<OnRequestPermissionResultListener> customPermRequestListeners = new SparseArrayCompat<>(1);

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupOrientation();
        setFinishOnTouchOutside(false);
        analyticsManager = App.core().getAnalyticsManager();
        analyticsManager.reportActivityOpen(this);
        // The receiver reads the "method" extra and reacts only to "logout"; every other value is
        // ignored.
        eventReceiver = new BroadcastReceiver() {
           @Override
           public void onReceive(Context context, Intent intent) {
               String method = intent.getStringExtra("method");

               if ("logout".equals(method)) {
                   BaseActivity.this.closeApp();
               }
           }
       };

       final IntentFilter filter = new IntentFilter("appEventFromFlutter");
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
           // The receiver lives on the application context, so onDestroy must unregister it on
           // that same context.
           getApplicationContext().registerReceiver(eventReceiver, filter, RECEIVER_NOT_EXPORTED);
       } else {
           // Before Android 13 a receiver registered in code is exported; the signature permission
           // keeps other apps' broadcasts out.
           getApplicationContext().registerReceiver(eventReceiver, filter, getPackageName() + ".permission.APP_EVENT", null);
       }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground re-verifies the session, because onPause dropped the
        // finish receiver.
        checkSession();
    }

    /**
     * Does nothing for activities that are not session aware. For the others, an inactive session
     * calls closeApp, and an active one registers finishReceiver once.
     */
    protected void checkSession() {
        if (isSessionAware()) {
            if (App.core().getSession().isActive()) {
                if (!alreadyRegistered) {
                    LocalBroadcastManager localBroadcastManager = App.core().getLocalBroadcastManager();
                    finishReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(final Context context, Intent intent) {
                            // проверяем, это просто предупреждение или реально надо закрываться
                            int timeout = intent.getIntExtra("timeout", -1);
                            // A missing extra reads as -1 and forces a close. A value such as 30
                            // is formatted into the warning text, and the dialog cannot be
                            // cancelled.
                            if (timeout >= 0) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.this, R.style.Pervomay_AlertDialog);
                                Resources resources = getResources();
                                builder.setCancelable(false);
                                builder.setTitle(resources.getString(R.string.session_expire_soon_title));
                                builder.setMessage(String.format(resources.getString(R.string.session_expire_soon_message), timeout));

                                // Confirming resets the timer with reset=true, whereas ordinary
                                // touches ping it with false.
                                builder.setPositiveButton(resources.getString(R.string.session_expire_soon_button), (dialog, which) -> resetSessionTimer(true));
                                showDialog(builder);
                            } else {
                                BaseActivity.this.closeApp();
                                // After closeApp, an optional follow-up intent from the broadcast
                                // is started on top.
                                if (intent != null && intent.hasExtra("postmortemIntent")) {
                                    startActivity((Intent) intent.getParcelableExtra("postmortemIntent"));
                                }
                            }
                        }
                    };
                    // The flag is set before registration so that unregister knows there is a
                    // receiver to remove.
                    alreadyRegistered = true;
                    localBroadcastManager.registerReceiver(finishReceiver, new IntentFilter("ru.rosdorbank.physical.intent.FINISH_FORCED"));
                }
            } else {
                closeApp();
            }
        }
    }

    protected void setupOrientation() {
        // The large_layout resource decides the orientation: landscape when true, portrait
        // otherwise.
        largeLayout = getResources().getBoolean(R.bool.large_layout);
        setRequestedOrientation(largeLayout
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void closeApp() {
        final Intent intent = new Intent(getApplicationContext(), InfoActivity.class);
        // NEW_TASK together with CLEAR_TASK starts InfoActivity in a fresh task, which removes the
        // existing activities, this one included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with checkSession in onResume, so the finish receiver is active only while the
        // screen is in the foreground.
        unregister();
    }

    protected void unregister() {
        if (alreadyRegistered && finishReceiver != null) {
            // The flag and the field are reset so that the next checkSession registers a new
            // receiver.
            alreadyRegistered = false;
            App.core().getLocalBroadcastManager().unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Progress and keyboard are cleaned up only when the activity is leaving for good, not on
        // a plain stop.
        if (isFinishing()) {
            hideProgress();
            hideSoftKeyboard();
        }
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventReceiver != null) {
            getApplicationContext().unregisterReceiver(eventReceiver);
        }
        customResultListeners.clear();
        customPermRequestListeners.clear();
        // Normally onPause has already unregistered this receiver and set the field to null; this
        // covers the case where that has not happened.
        if (finishReceiver != null) {
            App.core().getLocalBroadcastManager().unregisterReceiver(finishReceiver);
        }
        // CompositeSubscription.clear unsubscribes all pending work and leaves the composite
        // reusable.
        clearSubscriptions();
        hideActiveDialog();
    }

    protected void hideActiveDialog() {
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
    }

    private void resetSessionTimer(boolean reset) {
        SessionController controller = App.core().getSessionController();
        // The controller is pinged only while it runs, so touches before a session starts do
        // nothing.
        if (controller.isRunning()) {
            controller.ping(reset);
        }
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        // Every touch, on any child view, counts as activity and pings the session timer before
        // normal dispatch.
        resetSessionTimer(false);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void addSubscription(Subscription subscription) {
        // The composite is created lazily, on the first subscription.
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public final void removeSubscription(Subscription subscription) {
        if (subscriptions != null) {
            subscriptions.remove(subscription);
        }
    }

    @Override
    public final void clearSubscriptions() {
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    protected boolean isSessionAware() {
        return getIntent().getBooleanExtra(SESSION_AWARE, true);
    }

    public void hideSoftKeyboard() {
        final InputMethodManager imm = App.core().getInputMethodManager();
        // Returns early when the input method is inactive. Otherwise it hides the keyboard using
        // the window token of the content root rather than the focused view.
        if (!imm.isActive())
            return;
        final View currentFocus = findViewById(android.R.id.content);
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public Dialog showProgress() {
        // By default, cancelling the progress dialog unsubscribes all of this activity's pending
        // requests.
        return showProgress(dialog -> clearSubscriptions());
    }

    public Dialog showProgress(DialogInterface.OnCancelListener defaultCancelListener) {
        return showProgress(true, defaultCancelListener);
    }

    public Dialog showProgress(boolean cancelable, DialogInterface.OnCancelListener listener) {
        hideSoftKeyboard();
        // Only one progress dialog exists at a time; a new call dismisses the previous one.
        hideProgress();
        activeProgressDialog = PmProgressDialog.fromContext(getContext());
        // A cancelable dialog closes on an outside touch and calls the listener; a non-cancelable
        // one ignores both an outside touch and the back key.
        if( cancelable ){
            activeProgressDialog.setCanceledOnTouchOutside(true);
            activeProgressDialog.setOnCancelListener(listener);
        } else {
            activeProgressDialog.setCanceledOnTouchOutside(false);
            activeProgressDialog.setCancelable(false);
        }
        activeProgressDialog.show();
        return activeProgressDialog;
    }

    public void hideProgress() {
        if (activeProgressDialog != null) {
            activeProgressDialog.dismiss();
            activeProgressDialog = null;
        }
    }

    protected void showDialog(Dialog dialog) {
        // The reference is overwritten without dismissing an earlier dialog, so only the latest
        // one is tracked.
        activeDialog = dialog;
        dialog.show();
    }

    public void showDialog(AlertDialog.Builder builder) {
        showDialog(builder.create());
    }

    @Override
    public void onError(String msg) {
        Singletoast.show(this, msg);
    }

    public boolean isLargeLayout() {
        return largeLayout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    public DeferredQueue getDeferredActions() {
        return deferredQueue;
    }

    public AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public void requestPermissions(int requestCode, @NonNull String[] permissions, @NonNull OnRequestPermissionResultListener listener) {
        checkRequestCode(requestCode);
        // Example: requestCode 3 is validated, stored and requested as 768, and the listener later
        // receives 3.
        requestCode = requestCode << REQUEST_CODE_SHIFT;
        customPermRequestListeners.put(requestCode, listener);
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Unknown codes go to the default handling. A matching listener is removed before it is
        // called, and it gets true only if every permission was granted.
        if (customPermRequestListeners.indexOfKey(requestCode) >= 0) {
            final OnRequestPermissionResultListener resultListener = customPermRequestListeners.get(requestCode);
            customPermRequestListeners.remove(requestCode);
            resultListener.onRequestPermissionsResult(requestCode >> REQUEST_CODE_SHIFT, PermissionUtils.grantedAll(grantResults));
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Запускает активити и передаёт её результат в listener.
     *
     * @param requestCode  [1,255]
     */
    public void startActivityForResult(Intent intent, int requestCode, @NonNull OnActivityResultListener listener) {
        checkRequestCode(requestCode);
        requestCode = requestCode << REQUEST_CODE_SHIFT;
        // The system and onActivityResult see only the shifted code; the caller's listener sees
        // the original one.
        customResultListeners.put(requestCode, listener);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The default handling runs first; after that, a listener registered for the shifted code
        // receives the unshifted code.
        super.onActivityResult(requestCode, resultCode, data);
        if (customResultListeners.indexOfKey(requestCode) >= 0) {
            final OnActivityResultListener listener = customResultListeners.get(requestCode);
            customResultListeners.remove(requestCode);
            listener.onActivityResult(requestCode >> REQUEST_CODE_SHIFT, resultCode, data);
        }
    }

    private void checkRequestCode(int requestCode) {
        // Example: 0 and 256 throw, because 256 & ~0xFF = 256; 1 and 255 pass.
        if (requestCode <= 0 || (requestCode & ~REQUEST_CODE_MASK) != 0) {
            throw new IllegalArgumentException("requestCode должен быть в пределах [1,255]: " + requestCode);
        }
    }

    /**
     * requestCode всегда в пределах [1,255]
     */
    public interface OnActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * requestCode всегда в пределах [1,255]
     */
    public interface OnRequestPermissionResultListener {
        void onRequestPermissionsResult(int requestCode, boolean granted);
    }
}
