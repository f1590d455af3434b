// Stand-in for ML Kit's com.google.mlkit.vision.common.InputImage (ML Kit barcode scanning, not
// served): an image handed to a detector, here a camera frame as bytes.
package com.google.mlkit.vision.common;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * Only byte-array frames can be made here; the real class also takes bitmaps, media images, byte
 * buffers and file paths.
 */
public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;
    public static final int IMAGE_FORMAT_YV12 = 842094169;

    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final int format;

    private InputImage(byte[] data, int width, int height, int rotationDegrees, int format) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.format = format;
    }

    /**
     * A frame in NV21 or YV12 (both start with the full-size luminance plane). The array is used
     * as given, not copied.
     */
    @NonNull
    public static InputImage fromByteArray(@NonNull byte[] byteArray, int width, int height,
                                           int rotationDegrees, int format) {
        if (format != IMAGE_FORMAT_NV21 && format != IMAGE_FORMAT_YV12) {
            throw new IllegalArgumentException("Only NV21 and YV12 are supported, got format " + format);
        }
        if (rotationDegrees % 90 != 0 || rotationDegrees < 0 || rotationDegrees >= 360) {
            throw new IllegalArgumentException("Invalid rotation, only 0, 90, 180 or 270 are supported");
        }
        if (byteArray.length < width * height) {
            throw new IllegalArgumentException("Image data is smaller than " + width + "x" + height);
        }
        return new InputImage(byteArray, width, height, rotationDegrees, format);
    }

    public ByteBuffer getByteBuffer() {
        return ByteBuffer.wrap(data);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getFormat() {
        return format;
    }
}
