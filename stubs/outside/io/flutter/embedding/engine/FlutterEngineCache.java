// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngineCache (Flutter embedding, not
// served).
package io.flutter.embedding.engine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide engines by id, so that screens opened later attach to a running engine.
 */
public class FlutterEngineCache {
    private static FlutterEngineCache instance;

    private final Map<String, FlutterEngine> cachedEngines = new HashMap<>();

    @NonNull
    public static synchronized FlutterEngineCache getInstance() {
        if (instance == null) {
            instance = new FlutterEngineCache();
        }
        return instance;
    }

    /**
     * A null engine removes the id.
     */
    public synchronized void put(@NonNull String engineId, @Nullable FlutterEngine engine) {
        if (engine != null) {
            cachedEngines.put(engineId, engine);
        } else {
            cachedEngines.remove(engineId);
        }
    }

    @Nullable
    public synchronized FlutterEngine get(@NonNull String engineId) {
        return cachedEngines.get(engineId);
    }
}
