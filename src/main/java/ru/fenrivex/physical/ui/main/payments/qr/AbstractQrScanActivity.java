/*
 * Base screen for camera code scanning. It hosts an injected camera widget inside a layout that
 * switches between content and error states. On every resume it checks for a camera and for
 * permission, and starts the widget once both are in place. Decoded texts arrive through onResult
 * and are pushed into scanResultSubject. Each subclass decides in subscribeForCodes what to do
 * with them. Scanning stops on pause, and the widget is forwarded the activity's start, resume,
 * pause, stop and destroy callbacks. Subclasses must inject qrCameraWidget before calling onCreate
 * here.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.IOException;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.PermissionUtils;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

public abstract class AbstractQrScanActivity extends ToolbarActivity implements AbstractQrCameraWidget.Callback {

    private static final String PERMISSION = Manifest.permission.CAMERA;

    /**
     * Tags the camera permission request, so onRequestPermissionsResult can tell its result from
     * any other.
     */
    private static final int REQUEST_CODE = 231;

    /**
     * Intent extra key for the caller's bundle of default values. The permission relaunch passes
     * this bundle on unchanged.
     */
    protected static final String EXTRA_DEFAULT_VALUES = "default_values";

    @BindView(R.id.lce)
    PmLceLayout lce;

    @Inject
    protected AbstractQrCameraWidget qrCameraWidget;

    /**
     * Kept from onCreate because startScan, reached later from onResume, hands it to the widget.
     */
    private Bundle savedInstanceState;

    /**
     * A PublishSubject replays nothing, so only codes emitted after subscribeForCodes has
     * subscribed reach the subclass. toSerialized keeps onNext calls made from different threads
     * from overlapping.
     */
    protected final Subject<String, String> scanResultSubject = PublishSubject.<String>create().toSerialized();
    protected Subscription codesSub;

    /**
     * Set after the first automatic request, so each activity instance asks on its own at most
     * once.
     */
    private boolean requested = false;

    /**
     * With null defaults no extra is added, and subclasses then read the extra back as null.
     */
    protected static <T extends AbstractQrScanActivity> Intent getStartIntent(Context context, Bundle defaultValues, Class<T> clazz) {
        Intent intent = new Intent(context, clazz);
        if (defaultValues != null) {
            intent.putExtra(EXTRA_DEFAULT_VALUES, defaultValues);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.activity_qr_payment);
        ButterKnife.bind(this);
        // The widget is added to the layout before initialize and setCallback, so it is in place
        // when it first reports.
        lce.addView(qrCameraWidget);
        qrCameraWidget.initialize();
        qrCameraWidget.setCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        qrCameraWidget.onResume();
        prepareForScan();
    }

    /**
     * Picks the screen state. No camera shows a permanent error with reload disabled. A granted
     * permission starts scanning. A permission denied before shows the rationale error, whose
     * reload asks again. Otherwise the system dialog is shown once.
     */
    protected void prepareForScan() {
        //Ensure device has camera
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            lce.showError(R.string.qr_payment_error_camera);
            lce.setOnErrorReloadClickListener(null);
            return;
        }
        //Ensure permission granted
        if (ActivityCompat.checkSelfPermission(this, PERMISSION) == PackageManager.PERMISSION_GRANTED) {
            startScan();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSION)) {
            lce.setOnErrorReloadClickListener(v -> requestCameraPermission());
            lce.showError(R.string.qr_payment_error_permission);
        } else if (!requested) { // request only once, onResume runs again after the permission dialog
            requested = true;
            requestCameraPermission();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        qrCameraWidget.onPause();
        // Stopping here releases the scan while the screen is hidden; onResume starts it again.
        stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScan();
        qrCameraWidget.onDestroy();
        qrCameraWidget = null;
        if (codesSub != null && !codesSub.isUnsubscribed()) {
            codesSub.unsubscribe();
        }
    }

    private void requestCameraPermission() {
        ActivityCompat.requestPermissions(this, new String[]{PERMISSION}, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // On grant, this activity is replaced by a fresh instance of the same subclass with
            // the same default values. The new instance then finds the permission granted in
            // prepareForScan.
            if (PermissionUtils.grantedAll(grantResults)) {
                //Simply re-launch activity
                finish();
                startActivity(getStartIntent(this, getIntent().getBundleExtra(EXTRA_DEFAULT_VALUES), getClass()));
            } else {
                lce.setOnErrorReloadClickListener(v -> requestCameraPermission());
                lce.showError(R.string.qr_payment_error_permission);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onError(String message) {
        // Re-checks camera and permission first, which may restart scanning, then hides progress
        // and passes the message on.
        prepareForScan();
        hideProgress();
        super.onError(message);
    }

    private void startScan() {
        Timber.d("startScan");
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        try {
            // Subscribing before the widget starts means no early result is lost from the
            // non-replaying subject. An IOException from the widget shows the camera error instead
            // of content.
            subscribeForCodes();
            qrCameraWidget.startScan(size, savedInstanceState);
            lce.showContent();
        } catch (IOException e) {
            lce.showError(R.string.qr_payment_error_camera);
        }
    }

    protected void stopScan() {
        Timber.d("stopScan");
        qrCameraWidget.stopScan();
    }

    @Override
    public void onResult(String result) {
        // Every decoded text goes to the subject. Whether it is used depends on the subclass's
        // current subscription.
        scanResultSubject.onNext(result);
    }

    protected abstract void subscribeForCodes();

    @Override
    protected void onStart() {
        super.onStart();
        qrCameraWidget.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        qrCameraWidget.onStop();
    }
}
