// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScannerOptions (ML Kit barcode
// scanning, not served).
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.barcode.common.Barcode;

/**
 * Which formats a scanner looks for: a mask of Barcode.FORMAT_* values, 0 meaning all of them.
 */
public class BarcodeScannerOptions {
    private final int barcodeFormats;

    private BarcodeScannerOptions(int barcodeFormats) {
        this.barcodeFormats = barcodeFormats;
    }

    int getBarcodeFormats() {
        return barcodeFormats;
    }

    public static class Builder {
        private int barcodeFormats = Barcode.FORMAT_ALL_FORMATS;

        public Builder() {
        }

        public Builder setBarcodeFormats(int format, int... moreFormats) {
            int formats = format;
            for (int f : moreFormats) formats |= f;
            this.barcodeFormats = formats;
            return this;
        }

        public BarcodeScannerOptions build() {
            return new BarcodeScannerOptions(barcodeFormats);
        }
    }
}
