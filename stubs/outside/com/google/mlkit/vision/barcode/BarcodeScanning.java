// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanning (ML Kit barcode scanning,
// not served). The decoding is done by ZXing core (com.google.zxing:core), which is served.
package com.google.mlkit.vision.barcode;

import androidx.annotation.NonNull;

public class BarcodeScanning {

    private BarcodeScanning() {
    }

    @NonNull
    public static BarcodeScanner getClient() {
        return new ZxingBarcodeScanner(new BarcodeScannerOptions.Builder().build());
    }

    @NonNull
    public static BarcodeScanner getClient(@NonNull BarcodeScannerOptions options) {
        return new ZxingBarcodeScanner(options);
    }
}
