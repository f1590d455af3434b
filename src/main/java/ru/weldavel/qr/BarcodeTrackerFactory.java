/*
 * Builds a fresh tracker and graphic for each new barcode, sharing one overlay and one listener
 * across all trackers. The processor also fetches that listener here to report multiple or missing
 * barcodes.
 */
package ru.weldavel.qr;

import com.google.mlkit.vision.barcode.common.Barcode;

import ru.weldavel.qr.BarcodeGraphicTracker.BarcodeUpdateListener;
import ru.weldavel.qr.camera.GraphicOverlay;

public class BarcodeTrackerFactory {
    private final GraphicOverlay<BarcodeGraphic> mGraphicOverlay;
    private final BarcodeUpdateListener barcodeUpdateListener;


    public BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> mGraphicOverlay, BarcodeUpdateListener barcodeUpdateListener) {
        this.mGraphicOverlay = mGraphicOverlay;
        this.barcodeUpdateListener = barcodeUpdateListener;
    }

    public Tracker<Barcode> create(boolean isCheckPictureMode) {
        BarcodeGraphic graphic = new BarcodeGraphic(mGraphicOverlay);
        // In check-picture mode the tracker gets no overlay, so its graphic is created but never
        // added.
        if (isCheckPictureMode) {
            return new BarcodeGraphicTracker(null, graphic, barcodeUpdateListener);
        } else {
            return new BarcodeGraphicTracker(mGraphicOverlay, graphic, barcodeUpdateListener);
        }
    }

    public BarcodeUpdateListener getBarcodeUpdateListener() {
        return barcodeUpdateListener;
    }
}
