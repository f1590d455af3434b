/*
 * Embeds a camera preview that scans barcodes with ML Kit and reports each detected code, mapped
 * through SpimpliestCyrMapper, to the callback held by the base widget. startScan builds a
 * CameraSource whose frames pass through BarcodeProcessor to trackers that draw on the overlay and
 * call back into this widget. stopScan stops and releases the preview. The flash button toggles
 * the torch on the same cameraSource, so it only has an effect after startScan has built one.
 */
package ru.fenrivex.physical.google.ui.widgets;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.FirebaseApp;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.io.IOException;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.AbstractQrCameraWidget;
import ru.weldavel.qr.BarcodeGraphic;
import ru.weldavel.qr.BarcodeGraphicTracker;
import ru.weldavel.qr.BarcodeProcessor;
import ru.weldavel.qr.BarcodeTrackerFactory;
import ru.weldavel.qr.SpimpliestCyrMapper;
import ru.weldavel.qr.camera.CameraSource;
import ru.weldavel.qr.camera.CameraSourcePreview;
import ru.weldavel.qr.camera.GraphicOverlay;

public class QrCameraWidget extends AbstractQrCameraWidget implements BarcodeGraphicTracker.BarcodeUpdateListener {

    @BindView(R.id.preview)
    CameraSourcePreview cameraSourcePreview;
    @BindView(R.id.cameraOverlay)
    GraphicOverlay<BarcodeGraphic> cameraOverlay;
    @BindView(R.id.btn_flash)
    View btnFlash;

    /**
     * Set by startScan and read by switchFlashlight; while it is null, toggling the flash does
     * nothing and reports false.
     */
    private CameraSource cameraSource;

    public QrCameraWidget(Context context) {
        super(context);
    }

    public QrCameraWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QrCameraWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public QrCameraWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void initialize() {
        FirebaseApp.initializeApp(getContext());
    }

    @Override
    public void startScan(Point size, Bundle savedState) throws IOException {
        // The scanner only looks for the format bits returned by getDesiredBarcodeFormats, which
        // depend on withSimpleCodes.
        BarcodeScanner barcodeScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(getDesiredBarcodeFormats()).build());
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(cameraOverlay, this);

        // Facing 0 equals Camera.CameraInfo.CAMERA_FACING_BACK; the requested preview size is the
        // size passed in, at 15 frames per second with continuous autofocus.
        cameraSource = new CameraSource.Builder(getContext(), new BarcodeProcessor(barcodeScanner, barcodeFactory))
                .setFacing(0)
                .setRequestedPreviewSize(size.x, size.y)
                .setRequestedFps(15.0f)
                .setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                .build();
        // The flash button is shown and reset only once a camera source exists for it to control.
        btnFlash.setVisibility(VISIBLE);
        btnFlash.setSelected(false);
        // start may throw IOException, which propagates to the caller; in that case the flash
        // button stays visible and unselected.
        cameraSourcePreview.start(cameraSource, cameraOverlay);
        // the button is selected while the flashlight is off
        btnFlash.setSelected(true);
    }

    @Override
    public void stopScan() {
        cameraSourcePreview.stop();
        cameraSourcePreview.release();
    }

    @Override
    protected int getDesiredBarcodeFormats() {
        if (withSimpleCodes) {
            // Limits scanning to three formats by OR-ing their bit flags together.
            return Barcode.FORMAT_QR_CODE | Barcode.FORMAT_PDF417 | Barcode.FORMAT_AZTEC;
        } else {
            //Все на что способна данная либа
            return 0;
        }
    }

    @OnClick(R.id.btn_flash)
    void onButtonFlashClick() {
        // The selected state mirrors what switchFlashlight returns: true after the torch is turned
        // on, false after it is turned off or when no camera source exists.
        btnFlash.setSelected(switchFlashlight());
    }

    @Override
    public boolean switchFlashlight() {
        if (cameraSource != null) {
            // status is true only when the mode is exactly FLASH_MODE_OFF; any other mode,
            // including torch or a null mode, is treated as on and switched off.
            boolean status = Camera.Parameters.FLASH_MODE_OFF.equals(cameraSource.getFlashMode());
            if (status) {
                cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            } else {
                cameraSource.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }
            return !status;
        }
        return false;
    }

    @Override
    public void onBarcodeDetected(Barcode barcode) {
        // Both the holder and the object it returns are checked, so a detection with no listener
        // is dropped.
        if (callback != null && callback.get() != null) {
            callback.get().onResult(SpimpliestCyrMapper.CYR_MAPPER.map(barcode));
        }
    }

    /**
     * Missing or multiple codes leave the widget unchanged; only single detections are reported.
     */
    @Override
    public void onBarcodeMissing() {
    }

    @Override
    public void onMultipleBarcodesDetected() {
    }

    @Override
    protected int getLayout() {
        return R.layout.widget_qr_camera;
    }
}
