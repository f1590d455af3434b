// Part of the stand-in for ML Kit barcode scanning (not served): a BarcodeScanner that decodes
// with ZXing core.
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.StringUtils;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ZxingBarcodeScanner implements BarcodeScanner {

    /**
     * ML Kit format bits and the ZXing formats they stand for.
     */
    private static final Object[][] FORMATS = {
            {Barcode.FORMAT_CODE_128, BarcodeFormat.CODE_128},
            {Barcode.FORMAT_CODE_39, BarcodeFormat.CODE_39},
            {Barcode.FORMAT_CODE_93, BarcodeFormat.CODE_93},
            {Barcode.FORMAT_CODABAR, BarcodeFormat.CODABAR},
            {Barcode.FORMAT_DATA_MATRIX, BarcodeFormat.DATA_MATRIX},
            {Barcode.FORMAT_EAN_13, BarcodeFormat.EAN_13},
            {Barcode.FORMAT_EAN_8, BarcodeFormat.EAN_8},
            {Barcode.FORMAT_ITF, BarcodeFormat.ITF},
            {Barcode.FORMAT_QR_CODE, BarcodeFormat.QR_CODE},
            {Barcode.FORMAT_UPC_A, BarcodeFormat.UPC_A},
            {Barcode.FORMAT_UPC_E, BarcodeFormat.UPC_E},
            {Barcode.FORMAT_PDF417, BarcodeFormat.PDF_417},
            {Barcode.FORMAT_AZTEC, BarcodeFormat.AZTEC},
    };

    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "barcode-scanner");
        t.setDaemon(true);
        return t;
    });

    ZxingBarcodeScanner(BarcodeScannerOptions options) {
        int mask = options.getBarcodeFormats();
        if (mask != Barcode.FORMAT_ALL_FORMATS) {
            EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
            for (Object[] f : FORMATS) {
                if ((mask & (Integer) f[0]) != 0) formats.add((BarcodeFormat) f[1]);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        // Byte segments are read one char per byte, so the payload bytes can be had back exactly.
        hints.put(DecodeHintType.CHARACTER_SET, StandardCharsets.ISO_8859_1.name());
    }

    @NonNull
    @Override
    public Task<List<Barcode>> process(@NonNull InputImage image) {
        if (executor.isShutdown()) {
            return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        }
        return Tasks.call(executor, () -> decode(image));
    }

    @Override
    public void close() {
        executor.shutdown();
    }

    private List<Barcode> decode(InputImage image) {
        byte[] data = image.getByteBuffer().array();
        int width = image.getWidth();
        int height = image.getHeight();
        LuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result[] results;
        try {
            // Neither TRY_HARDER nor a rotatable luminance source is given, so ZXing's linear
            // readers scan rows only, and a 1D code whose bars run parallel to the rows is not
            // found, whereas ML Kit reads codes in any orientation.
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints);
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
        List<Barcode> barcodes = new ArrayList<>(results.length);
        for (Result result : results) {
            barcodes.add(toBarcode(result, width, height, image.getRotationDegrees()));
        }
        return barcodes;
    }

    private static Barcode toBarcode(Result result, int width, int height, int rotation) {
        String text = result.getText();
        byte[] rawBytes;
        String rawValue;
        if (isLatin1(text)) {
            rawBytes = text.getBytes(StandardCharsets.ISO_8859_1);
            rawValue = new String(rawBytes, StringUtils.guessCharset(rawBytes, null));
        } else {
            // Text decoded by a charset the code names itself (ECI, Kanji): the byte segments are
            // the payload as encoded.
            rawBytes = byteSegments(result);
            if (rawBytes == null) rawBytes = text.getBytes(StandardCharsets.UTF_8);
            rawValue = text;
        }
        return new Barcode(toMlKitFormat(result.getBarcodeFormat()), rawValue, rawBytes,
                boundingBox(result.getResultPoints(), width, height, rotation));
    }

    private static boolean isLatin1(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF) return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static byte[] byteSegments(Result result) {
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        if (metadata == null) return null;
        List<byte[]> segments = (List<byte[]>) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
        if (segments == null || segments.isEmpty()) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] segment : segments) out.write(segment, 0, segment.length);
        return out.toByteArray();
    }

    private static int toMlKitFormat(BarcodeFormat format) {
        for (Object[] f : FORMATS) {
            if (f[1] == format) return (Integer) f[0];
        }
        // With no format mask, ZXing may also return formats ML Kit does not read, such as RSS_14,
        // RSS_EXPANDED or MAXICODE; they come out here as FORMAT_UNKNOWN.
        return Barcode.FORMAT_UNKNOWN;
    }

    /**
     * The box around the points ZXing found, turned like the upright image.
     */
    private static Rect boundingBox(ResultPoint[] points, int width, int height, int rotation) {
        // ZXing gives points, not corners: for a 1D code, the two ends of one scan row, so the box
        // has zero height (zero width at 90 or 270); for a QR code, the finder-pattern centres, so
        // the box falls short of its edges; ML Kit's box covers the whole code.
        if (points == null || points.length == 0) return null;
        Rect box = null;
        for (ResultPoint p : points) {
            if (p == null) continue;
            float x = p.getX();
            float y = p.getY();
            float rx;
            float ry;
            switch (rotation) {
                case 90:
                    rx = height - y;
                    ry = x;
                    break;
                case 180:
                    rx = width - x;
                    ry = height - y;
                    break;
                case 270:
                    rx = y;
                    ry = width - x;
                    break;
                default:
                    rx = x;
                    ry = y;
                    break;
            }
            if (box == null) {
                box = new Rect((int) rx, (int) ry, (int) rx, (int) ry);
            } else {
                box.union((int) rx, (int) ry);
            }
        }
        return box;
    }
}
