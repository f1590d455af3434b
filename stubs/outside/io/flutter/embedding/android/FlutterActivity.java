// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivity (Flutter embedding, not
// served): a full-screen activity that shows a cached engine in a FlutterView. Like Flutter's, it
// has to be declared in the app's manifest.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterActivity extends Activity {
    protected static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    protected static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    private FlutterView flutterView;

    @NonNull
    public static CachedEngineIntentBuilder withCachedEngine(@NonNull String cachedEngineId) {
        return new CachedEngineIntentBuilder(FlutterActivity.class, cachedEngineId);
    }

    /**
     * The engine must be in the cache before the activity starts, as in Flutter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String engineId = getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        FlutterEngine engine = engineId == null ? null : FlutterEngineCache.getInstance().get(engineId);
        if (engine == null) {
            throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '"
                    + engineId + "'");
        }
        flutterView = new FlutterView(this, RenderMode.surface);
        // Only the view is attached; Flutter's activity also binds the engine's plugins to the
        // activity and reports lifecycle changes to the engine, which this stub does not.
        flutterView.attachToFlutterEngine(engine);
        setContentView(flutterView);
    }

    @Override
    protected void onDestroy() {
        // Never destroys the engine, whatever the destroy-engine extra says.
        flutterView.detachFromFlutterEngine();
        super.onDestroy();
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterActivity> activityClass;
        private final String cachedEngineId;

        protected CachedEngineIntentBuilder(@NonNull Class<? extends FlutterActivity> activityClass,
                                            @NonNull String engineId) {
            this.activityClass = activityClass;
            this.cachedEngineId = engineId;
        }

        /**
         * A cached engine outlives the activity, so the activity does not destroy it.
         */
        @NonNull
        public Intent build(@NonNull Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_CACHED_ENGINE_ID, cachedEngineId)
                    .putExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, false);
        }
    }
}
