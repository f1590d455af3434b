/*
 * Runs ML Kit barcode scanning on images and turns each result into tracker callbacks.
 * detectInImage starts an asynchronous scan with this object as the completion listener.
 * onComplete then reads the barcode list and updates the trackers map, keyed by a hash of each
 * barcode's raw bytes. Exactly one barcode keeps or creates its tracker; zero, several, a failure
 * or a cancellation notify the shared listener and end every tracker. clear() empties both the
 * pending-task list and the trackers map.
 */
package ru.weldavel.qr;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BarcodeProcessor implements OnCompleteListener<List<Barcode>> {
    private final List<Task<List<Barcode>>> tasksPool = Collections.synchronizedList(new ArrayList<>());

    /**
     * At most three scans may be pending. With three in the pool, a fourth frame is dropped until
     * one completes and removes itself.
     */
    private static final int TASK_COUNT = 3;
    /**
     * Keyed by Arrays.hashCode of the raw bytes, so the same content seen in consecutive frames
     * reuses one tracker.
     */
    private final ConcurrentHashMap<Integer, Tracker<Barcode>> trackers = new ConcurrentHashMap<>();

    private final BarcodeScanner detector;
    private final BarcodeTrackerFactory trackerFactory;
    /**
     * Read when a new tracker is created; true yields trackers without an overlay, so nothing is
     * drawn.
     */
    private boolean isFilePictureMode = false;

    public void setFilePictureMode(boolean isChecking) {
        isFilePictureMode = isChecking;
    }

    public void clear() {
        tasksPool.clear();
        synchronized (trackers) {
            // ConcurrentHashMap iterators tolerate removal inside the loop, so no
            // ConcurrentModificationException arises.
            for (Integer id : trackers.keySet()) {
                Tracker<Barcode> trackerBase = trackers.remove(id);
                if (trackerBase != null) {
                    trackerBase.onDone();
                }
            }
        }
    }

    public void close() throws IOException {
        detector.close();
    }

    public BarcodeProcessor(BarcodeScanner detector,
                            BarcodeTrackerFactory trackerFactory) {
        this.detector = detector;
        this.trackerFactory = trackerFactory;
    }

    /**
     * Returns false and logs a drop when three scans are already pending; otherwise it submits the
     * scan and returns true.
     */
    public boolean detectInImage(InputImage image) {
        if (tasksPool.size() < TASK_COUNT) {
            Task<List<Barcode>> task = detector.process(image)
                    .addOnCompleteListener(this);
            tasksPool.add(task);
            android.util.Log.w("Detect start", task.hashCode() + "");
            return true;
        } else {
            android.util.Log.w("Detect start", "Pool limit exceeded - DROP!");
            return false;
        }
    }

    @Override
    public void onComplete(Task<List<Barcode>> task) {
        List<Barcode> items;
        Map<Integer, Tracker<Barcode>> trackerMap = new HashMap<>();
        // A cancelled task and any exception from getResult both become an empty list, which leads
        // to the missing-barcode branch.
        try {
            if (task.isCanceled()) {
                items = Collections.emptyList();
            } else {
                items = task.getResult();
            }
        } catch (Exception e) {
            items = Collections.emptyList();
        }

        // Removing the finished task frees a pool slot for detectInImage.
        tasksPool.remove(task);
        android.util.Log.w("Detect complete", String.valueOf(task.hashCode()));
        // Only a single barcode counts as a detection, so the loop below runs exactly once.
        if (task.isSuccessful() && items.size() == 1) {
            android.util.Log.w("Found result", String.valueOf(task.hashCode()));
            synchronized (trackers) {
                for (Barcode item : items) {
                    // A barcode with null raw bytes hashes to 0.
                    int id = Arrays.hashCode(item.getRawBytes());
                    if (trackers.containsKey(id)) {
                        Tracker<Barcode> tracker = trackers.get(id);
                        if (tracker == null) continue;
                        tracker.onUpdate(item);
                    } else {
                        // A new tracker's onNewItem fires onBarcodeDetected, so the listener hears
                        // about each barcode once until its tracker ends.
                        Tracker<Barcode> tracker = trackerFactory.create(isFilePictureMode);
                        tracker.onNewItem(id, item);
                        trackers.put(id, tracker);
                    }
                    trackerMap.put(id, trackers.get(id));
                }

                // Ends and removes every tracker whose barcode was not in this frame, so only the
                // current code stays tracked.
                for (Integer id : trackers.keySet()) {
                    if (!trackerMap.containsKey(id)) {
                        Tracker<Barcode> trackerBase = trackers.get(id);
                        if (trackerBase != null) {
                            trackerBase.onDone();
                        }
                        trackers.remove(id);
                    } else {
                        Tracker<Barcode> trackerBase = trackerMap.get(id);
                        if (trackerBase != null) trackers.put(id, trackerBase);
                    }
                }
            }
        } else {
            // Several barcodes and a miss are reported separately. All trackers then end, so a
            // later single barcode gets a fresh tracker and fires onBarcodeDetected again.
            if (task.isSuccessful() && items.size() > 1)
                trackerFactory.getBarcodeUpdateListener().onMultipleBarcodesDetected();
            else trackerFactory.getBarcodeUpdateListener().onBarcodeMissing();
            synchronized (trackers) {
                for (Integer id : trackers.keySet()) {
                    Tracker<Barcode> trackerBase = trackers.remove(id);
                    if (trackerBase != null) {
                        trackerBase.onDone();
                    }
                }
            }
        }
    }


}
