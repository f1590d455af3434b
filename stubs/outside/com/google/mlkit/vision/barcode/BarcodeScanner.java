// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner (ML Kit barcode scanning,
// not served).
package com.google.mlkit.vision.barcode;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

/**
 * Finds the barcodes in an image in the background; the task's listeners run on the main thread
 * unless given an executor.
 */
public interface BarcodeScanner extends Closeable {

    @NonNull
    Task<List<Barcode>> process(@NonNull InputImage image);

    @Override
    void close();
}
