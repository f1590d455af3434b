/*
 * Ties one barcode's graphic to an optional overlay and reports first sightings to a listener. The
 * processor calls onNewItem when a barcode appears, onUpdate on repeats and onDone when it leaves.
 * With a null overlay nothing is drawn, but detections are still reported.
 */
package ru.weldavel.qr;

import com.google.mlkit.vision.barcode.common.Barcode;

import ru.weldavel.qr.camera.GraphicOverlay;

public class BarcodeGraphicTracker implements Tracker<Barcode> {
    private final GraphicOverlay<BarcodeGraphic> overlay;
    private final BarcodeGraphic barcodeGraphic;
    private final BarcodeUpdateListener barcodeUpdateListener;


    public interface BarcodeUpdateListener {

        void onBarcodeDetected(Barcode barcode);

        void onMultipleBarcodesDetected();

        void onBarcodeMissing();
    }

    BarcodeGraphicTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic,
                          BarcodeUpdateListener barcodeUpdateListener) {
        this.overlay = overlay;
        this.barcodeGraphic = graphic;
        this.barcodeUpdateListener = barcodeUpdateListener;
    }


    /**
     * Tags the graphic with the raw-bytes hash id, adds it to the overlay and loads the barcode.
     * Only then does it notify the listener, once per tracker.
     */
    @Override
    public void onNewItem(int id, Barcode item) {
        barcodeGraphic.setId(id);
        if (overlay != null) overlay.add(barcodeGraphic);
        onUpdate(item);
        barcodeUpdateListener.onBarcodeDetected(item);
    }


    @Override
    public void onUpdate(Barcode item) {
        barcodeGraphic.updateItem(item);
    }

    public int getId() {
        return barcodeGraphic.getId();
    }

    /**
     * This removal path, like onDone, only hides the graphic and never calls the listener.
     */
    @Override
    public void onMissing() {
        if (overlay != null) overlay.remove(barcodeGraphic);
    }

    @Override
    public void onDone() {
        if (overlay != null) overlay.remove(barcodeGraphic);
    }
}
