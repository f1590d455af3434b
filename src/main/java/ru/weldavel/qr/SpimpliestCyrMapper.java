/*
 * Combines barcode mapping and update listening in one interface. It also supplies a shared mapper
 * constant that picks the charset for barcode text.
 */
package ru.weldavel.qr;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public  interface SpimpliestCyrMapper extends BarcodeMapper, BarcodeGraphicTracker.BarcodeUpdateListener {

    /**
     * Matches any single character in the range from Cyrillic А to я.
     */
    Pattern PATTERN_CHECK_ENCODING = Pattern.compile("[А-я]");

    // Raw bytes that show no Cyrillic in the default charset are decoded as cp1251
    BarcodeMapper CYR_MAPPER = barcode -> {
        byte[] rawBytes = barcode.getRawBytes();
        if (rawBytes != null) {
            try {
                if (!PATTERN_CHECK_ENCODING.matcher(new String(rawBytes)).find()) {
                    return new String(rawBytes, Charset.forName("cp1251"));
                } else {
                    return new String(rawBytes);
                }
            } catch (Exception e) {
                // Any decoding failure falls back to the platform default charset.
                return new String(rawBytes);
            }
        } else {
            // Without raw bytes, the scanner's display value is returned unchanged.
            return barcode.getDisplayValue();
        }

    };

}
