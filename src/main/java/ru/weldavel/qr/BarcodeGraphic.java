/*
 * Draws a white stroked rectangle around one barcode on a GraphicOverlay. updateItem stores the
 * latest detection and asks the overlay to redraw, and draw maps that barcode's bounding box into
 * overlay coordinates.
 */
package ru.weldavel.qr;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.mlkit.vision.barcode.common.Barcode;

import ru.weldavel.qr.camera.GraphicOverlay;

/**
 * Outlines one tracked barcode on the camera overlay.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
    private static final float STROKE_WIDTH = 4.0f;

    private final Paint rectPaint;
    /**
     * Kept for the caller's bookkeeping; drawing never reads it.
     */
    private int id;
    private volatile Barcode barcode;

    public BarcodeGraphic(GraphicOverlay<?> overlay) {
        super(overlay);
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(Color.WHITE);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(STROKE_WIDTH);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Takes the barcode's latest position and redraws.
     */
    public void updateItem(Barcode barcode) {
        this.barcode = barcode;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The volatile field is read once into a local, so both null checks and the drawing use
        // the same barcode even if updateItem replaces it in the meantime.
        Barcode barcode = this.barcode;
        if (barcode == null) return;
        Rect box = barcode.getBoundingBox();
        if (box == null) return;
        RectF rect = new RectF(translateX(box.left), translateY(box.top), translateX(box.right), translateY(box.bottom));
        // Mirroring for the front camera swaps left and right.
        rect.sort();
        canvas.drawRect(rect, rectPaint);
    }
}
