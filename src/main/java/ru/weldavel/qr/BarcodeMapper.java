/*
 * Turns a detected barcode into the text its caller works with.
 */
package ru.weldavel.qr;

import com.google.mlkit.vision.barcode.common.Barcode;

public interface BarcodeMapper {

    String map(Barcode barcode);

}
