/*
 * Owns at most one android.hardware.Camera at a time, guarded by cameraLock. The Builder sets
 * facing, requested size, rate and focus mode; start opens and configures the camera and starts
 * the preview, stop releases it, and release also closes the processor for good. createCamera
 * picks the nearest supported preview size and fps range, fixes NV21, records size and rotation,
 * and installs a callback that wraps each frame as an InputImage. A flash mode set while open is
 * kept and reapplied on the next start.
 */
package ru.weldavel.qr.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.mlkit.vision.common.InputImage;

import java.io.IOException;
import java.util.List;

import ru.weldavel.qr.BarcodeProcessor;

/**
 * Runs a camera through Android's Camera API and hands each preview frame (NV21, turned like the
 * display) to the barcode processor, which drops frames while it is busy. Preview size, frame
 * rate and focus mode are the supported ones nearest to those asked for.
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    private static final String TAG = "CameraSource";

    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Context context;
    private final BarcodeProcessor processor;
    /**
     * Guards camera and flashMode, so start, stop, release and the flash methods never overlap.
     */
    private final Object cameraLock = new Object();

    /**
     * Defaults used unless the Builder overrides them: back camera, 1024x768 and 30 fps.
     */
    private int facing = CAMERA_FACING_BACK;
    private int requestedPreviewWidth = 1024;
    private int requestedPreviewHeight = 768;
    private float requestedFps = 30.0f;
    /**
     * Null leaves the camera's own focus mode in place.
     */
    private String focusMode;
    /**
     * Null until setFlashMode succeeds; createCamera reapplies it when the camera is opened again.
     */
    private String flashMode;

    private Camera camera;
    /**
     * Set by createCamera; null before the first start and kept after stop.
     */
    private Size previewSize;
    /**
     * Computed by setRotation and passed with every frame to InputImage.
     */
    private int rotationDegrees;

    private CameraSource(Context context, BarcodeProcessor processor) {
        this.context = context;
        this.processor = processor;
    }

    public static class Builder {
        /**
         * The builder fills one instance in place, and build returns that same instance every time
         * it is called.
         */
        private final CameraSource cameraSource;

        public Builder(Context context, BarcodeProcessor processor) {
            if (context == null) throw new IllegalArgumentException("No context supplied.");
            if (processor == null) throw new IllegalArgumentException("No processor supplied.");
            cameraSource = new CameraSource(context, processor);
        }

        /**
         * CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1).
         */
        public Builder setFacing(int facing) {
            if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
                throw new IllegalArgumentException("Invalid camera: " + facing);
            }
            cameraSource.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            if (width <= 0 || height <= 0) {
                throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            }
            cameraSource.requestedPreviewWidth = width;
            cameraSource.requestedPreviewHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            if (fps <= 0) throw new IllegalArgumentException("Invalid fps: " + fps);
            cameraSource.requestedFps = fps;
            return this;
        }

        /**
         * One of Camera.Parameters.FOCUS_MODE_*; ignored when the camera lacks it.
         */
        public Builder setFocusMode(String mode) {
            cameraSource.focusMode = mode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }

    /**
     * Opens the camera and starts the preview on the holder's surface; frames go to the
     * processor from then on. Does nothing when already started.
     */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (cameraLock) {
            // A second start while running returns at once and ignores the new holder.
            if (camera != null) return this;
            camera = createCamera();
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException | RuntimeException e) {
                camera.release();
                camera = null;
                throw e;
            }
        }
        return this;
    }

    /**
     * Stops the preview and frees the camera for other apps; start may be called again.
     */
    public void stop() {
        synchronized (cameraLock) {
            if (camera != null) {
                // The callback is removed first, so no frame reaches the processor once the camera
                // is being released.
                camera.setPreviewCallback(null);
                try {
                    camera.stopPreview();
                    camera.setPreviewDisplay(null);
                } catch (Exception e) {
                    // Only logged, so that release below still runs and the camera is freed.
                    Log.e(TAG, "Failed to clear camera preview: " + e);
                }
                camera.release();
                camera = null;
            }
            // processor.clear runs even when no camera was open.
            processor.clear();
        }
    }

    /**
     * Stops and closes the barcode detector; the source cannot be started again.
     */
    public void release() {
        synchronized (cameraLock) {
            // stop takes cameraLock again; Java monitors are reentrant, so this does not deadlock.
            stop();
            try {
                processor.close();
            } catch (IOException e) {
                Log.e(TAG, "Failed to close the barcode detector", e);
            }
        }
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    /**
     * The flash mode in use: asked for with setFlashMode, or the camera's own once it is open.
     */
    public String getFlashMode() {
        synchronized (cameraLock) {
            if (flashMode == null && camera != null) {
                // Asks the open camera for its current mode, which is null when the camera has no
                // flash setting.
                return camera.getParameters().getFlashMode();
            }
            return flashMode;
        }
    }

    /**
     * Sets one of Camera.Parameters.FLASH_MODE_*; false when the camera is not open or lacks it.
     */
    public boolean setFlashMode(String mode) {
        synchronized (cameraLock) {
            if (camera != null && mode != null) {
                Camera.Parameters parameters = camera.getParameters();
                List<String> supported = parameters.getSupportedFlashModes();
                // A null list means the camera offers no flash settings, and the call returns
                // false.
                if (supported != null && supported.contains(mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                    flashMode = mode;
                    return true;
                }
            }
            return false;
        }
    }

    private Camera createCamera() throws IOException {
        int cameraId = findCamera(facing);
        if (cameraId == -1) {
            throw new IOException("Could not find requested camera.");
        }
        Camera camera;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            // Camera.open throws RuntimeException when the camera is busy or access is denied;
            // wrapping it lets start report a single exception type.
            throw new IOException("Could not open camera " + cameraId, e);
        }
        Camera.Parameters parameters = camera.getParameters();

        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (size == null) {
            // Released before throwing, since the camera is not yet stored in the field and
            // nothing else would free it.
            camera.release();
            throw new IOException("Could not find suitable preview size.");
        }
        previewSize = new Size(size.width, size.height);
        parameters.setPreviewSize(size.width, size.height);

        int[] fpsRange = chooseFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        // NV21 must match the format the preview callback declares to InputImage.
        parameters.setPreviewFormat(ImageFormat.NV21);

        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusMode != null && focusModes != null && focusModes.contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        } else if (focusMode != null) {
            Log.i(TAG, "Camera focus mode: " + focusMode + " is not supported on this device.");
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        // flashMode is set only by a successful setFlashMode, so this restores the user's choice
        // after a restart.
        if (flashMode != null && flashModes != null && flashModes.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        camera.setParameters(parameters);

        // Runs before the callback is built, because the callback captures rotationDegrees by
        // value below.
        setRotation(camera, cameraId);

        // Copied into finals so the callback keeps this camera's values even if later starts
        // change the fields.
        final int width = size.width;
        final int height = size.height;
        final int rotation = rotationDegrees;
        camera.setPreviewCallback((data, cam) -> {
            if (data != null) {
                // Each callback gets its own array, so the frame can be read after this returns.
                processor.detectInImage(InputImage.fromByteArray(data, width, height, rotation,
                        InputImage.IMAGE_FORMAT_NV21));
            }
        });
        return camera;
    }

    private static int findCamera(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera with that facing by index; -1 when none matches, which
        // createCamera turns into an IOException.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) return i;
        }
        return -1;
    }

    /**
     * The supported size nearest to the requested one.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) return null;
        Camera.Size best = null;
        int minDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Example: asked for 1024x768, 1280x720 scores 256 + 48 = 304 and 960x720 scores 64 +
            // 48 = 112, so 960x720 wins; the strict test keeps the earlier size on a tie, and an
            // empty list gives null.
            int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
            if (diff < minDiff) {
                best = size;
                minDiff = diff;
            }
        }
        return best;
    }

    /**
     * The supported range whose ends are nearest to the requested rate (ranges are fps * 1000).
     */
    private int[] chooseFpsRange(List<int[]> ranges) {
        if (ranges == null) return null;
        // Example: 30 fps becomes 30000; [15000, 30000] scores 15000 and [30000, 30000] scores 0,
        // so the fixed range wins; an earlier range wins a tie.
        int desired = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int minDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < minDiff) {
                best = range;
                minDiff = diff;
            }
        }
        return best;
    }

    /**
     * Turns the preview like the display and keeps the same angle for the frames.
     */
    private void setRotation(Camera camera, int cameraId) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int angle;
        int displayAngle;
        if (info.facing == CAMERA_FACING_FRONT) {
            // Example: front sensor orientation 270 with display rotation 0 gives angle 270 and
            // displayAngle (360 - 270) % 360 = 90.
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360; // the front camera's preview is mirrored
        } else {
            // Example: back sensor orientation 90 with display rotation 90 gives (90 - 90 + 360) %
            // 360 = 0; the + 360 keeps the result non-negative.
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        rotationDegrees = angle;
        // The preview is turned by displayAngle while frames are tagged with angle; for the back
        // camera the two are equal.
        camera.setDisplayOrientation(displayAngle);
    }
}
