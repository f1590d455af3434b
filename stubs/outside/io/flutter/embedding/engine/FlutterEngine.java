// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine (Flutter embedding, not
// served). No Dart VM and no renderer: the engine holds its DartExecutor (the message pipe) and
// its plug-ins, which, as in Flutter, are the ones io.flutter.plugins.GeneratedPluginRegistrant
// lists, found by reflection when the engine is made.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    private static final String TAG = "FlutterEngine";

    private final DartExecutor dartExecutor;
    private final PluginRegistry pluginRegistry;

    public FlutterEngine(@NonNull Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        dartExecutor = new DartExecutor();
        pluginRegistry = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(
                appContext, this, dartExecutor.getBinaryMessenger()));
        registerGeneratedPlugins();
    }

    @NonNull
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    @NonNull
    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    private void registerGeneratedPlugins() {
        try {
            Class<?> registrant = Class.forName("io.flutter.plugins.GeneratedPluginRegistrant");
            Method registerWith = registrant.getDeclaredMethod("registerWith", FlutterEngine.class);
            registerWith.invoke(null, this);
        } catch (Exception e) {
            Log.w(TAG, "Tried to automatically register plugins with FlutterEngine (" + this
                    + ") but could not find or invoke the GeneratedPluginRegistrant.", e);
        }
    }
}
