// Stand-in for ML Kit's com.google.mlkit.vision.barcode.common.Barcode (ML Kit barcode scanning,
// not served): one decoded barcode. Format values are ML Kit's.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public class Barcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    private final int format;
    private final String rawValue;
    private final byte[] rawBytes;
    private final Rect boundingBox;

    public Barcode(int format, @Nullable String rawValue, @Nullable byte[] rawBytes, @Nullable Rect boundingBox) {
        this.format = format;
        this.rawValue = rawValue;
        this.rawBytes = rawBytes;
        this.boundingBox = boundingBox;
    }

    public int getFormat() {
        return format;
    }

    /**
     * The payload as it was encoded, before any character decoding.
     */
    @Nullable
    public byte[] getRawBytes() {
        return rawBytes;
    }

    @Nullable
    public String getRawValue() {
        return rawValue;
    }

    /**
     * The payload as text; for the formats read here, the same as the raw value.
     */
    @Nullable
    public String getDisplayValue() {
        return rawValue;
    }

    /**
     * Where the code is, in the coordinates of the upright image; null when not known.
     */
    @Nullable
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
