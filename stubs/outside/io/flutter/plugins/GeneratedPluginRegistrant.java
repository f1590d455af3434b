// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, which the Flutter tool generates
// from the Dart module's plug-in list (the Dart module is not part of this app). It lists the
// Android plug-ins of this tree; FlutterEngine calls it by reflection, as Flutter does.
package io.flutter.plugins;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import io.flutter.embedding.engine.FlutterEngine;

@Keep
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    public static void registerWith(@NonNull FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new ru.weldavel.biometric_changes.BiometricChangesPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin biometric_changes, ru.weldavel.biometric_changes.BiometricChangesPlugin", e);
        }
        try {
            flutterEngine.getPlugins().add(new ru.weldavel.cbrpm.CbrpmPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin cbrpm, ru.weldavel.cbrpm.CbrpmPlugin", e);
        }
    }
}
