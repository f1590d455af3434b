/*
 * Bridges Android code and Flutter engines. registerEngine starts an engine, caches it by engine
 * id, and stores it with its method channel under the channel name in a static map. Calls from
 * Dart become broadcasts limited to this app's package. openFlutterActivity and
 * callMethodFromFlutter look up the channel name and invoke a Dart method on that channel.
 * registerEngine must run first; otherwise the lookup fails, and the call is logged and dropped.
 */
package ru.fenrivex.physical.utils;

import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import ru.fenrivex.physical.ui.main.CustomFlutterActivity;

import timber.log.Timber;

public class ChannelUtils {

    /**
     * Keyed by channel name; registering the same name again replaces the earlier entry in this
     * map.
     */
    private static HashMap<String, FlutterInstance> instances = new HashMap<>();

    public static void registerEngine(Context context, String engineId, String channelName) {
        FlutterEngine flutterEngine = new FlutterEngine(context);

        flutterEngine
                .getDartExecutor()
                .executeDartEntrypoint(
                        DartExecutor.DartEntrypoint.createDefault());

        FlutterEngineCache.getInstance().put(engineId, flutterEngine);

        MethodChannel channel =
                new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), channelName);
        setChannelCallHandler(context, channel);

        instances.put(channelName, new FlutterInstance(engineId, flutterEngine, channel));
    }

    private static void setChannelCallHandler(Context context, MethodChannel channel) {
        channel.setMethodCallHandler(
                (call, result) -> {
                    Timber.tag("ChannelUtils").w("Called method '%s'", call.method);
                    // The Dart method name becomes the broadcast action. HashMap arguments are
                    // added as map extras, null values are skipped, and every other value is sent
                    // as its toString, so numbers and booleans arrive as strings.
                    Intent intent = new Intent(call.method);
                    Map<String, Object> args = call.arguments();
                    if (args != null) {
                        for (String key : args.keySet()) {
                            Object value = args.get(key);
                            if (value == null) continue;
                            if (value instanceof HashMap) {
                                intent.putExtra(key, (HashMap) value);
                            } else {
                                intent.putExtra(key, value.toString());
                            }
                        }
                    }
                    // Setting the package limits delivery to receivers in this app.
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                });
    }

    public static void openFlutterActivity(Context context, FlutterMethodCallArgs callArgs) {
        FlutterInstance instance = instances.get(callArgs.channelName);

        if (instance == null) {
            Timber.tag("ChannelUtils")
                    .w("Cannot open activity on channel '%s'. Channel not found", callArgs.channelName);
            return;
        }
        Timber.tag("ChannelUtils").w("Open activity on channel '%s'", callArgs.channelName);
        Intent tIntent = CustomFlutterActivity.getStartIntent(context, instance.engineId);

        // The activity is started with the cached engine's id first, and then the Dart method is
        // invoked on that engine's channel with the arguments from toMap.
        context.startActivity(tIntent);
        instance.channel.invokeMethod(callArgs.methodName, callArgs.toMap());
    }

    public static void callMethodFromFlutter(FlutterMethodCallArgs callArgs) {
        FlutterInstance instance = instances.get(callArgs.channelName);

        if (instance == null) {
            Timber.tag("ChannelUtils").w("Cannot found channel with name '%s'", callArgs.channelName);
            return;
        }
        // Same lookup as openFlutterActivity, but this one only invokes the Dart method and starts
        // no activity.
        instance.channel.invokeMethod(callArgs.methodName, callArgs.toMap());
    }
}
