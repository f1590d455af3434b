/*
 * Connects cached Flutter engines to the host Android app using method channels and broadcast
 * intents. createEngine starts a Dart entrypoint, caches the engine under a name and registers a
 * channel whose handler turns Dart calls into Android intents. Replies come back through
 * sendToFlutter, which either completes one pending call held in resultCallback or invokes a named
 * method on a registered channel. The static channels map and resultCallback are shared state, so
 * a reply reaches an engine only after createEngine has registered its channel name.
 */
package ru.weldavel.isfront;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ChanelUtils {
    /**
     * Keyed by channel name, not engine name: sendToFlutter looks up the "channelName" field here,
     * and a second registration under the same name replaces the earlier channel.
     */
    public static HashMap<String,MethodChannel> channels = new HashMap<>();

    public static final String FLUTTER_ACQUIRING_ENGINE = "acquiring_engine";
    public static final String FLUTTER_ACQUIRING_ENGINE_CHANNEL = "acquiring_engine_channel";

    public static final String FLUTTER_SUMMARY_ENGINE = "summary_engine";
    public static final String FLUTTER_SUMMARY_ENGINE_CHANNEL = "summary_engine_channel";
    public static final String FLUTTER_HISTORY_ENGINE = "history_engine";
    public static final String FLUTTER_HISTORY_ENGINE_CHANNEL = "history_engine_channel";
    public static final String FLUTTER_SESSION_ID = "sessionId";

    /**
     * Holds at most one pending Dart call, so a newer refreshProducts or openPetition call
     * overwrites an older one, which then never gets a reply.
     */
    private static MethodChannel.Result resultCallback = null;

    public static void setupEngine(Context context){
    }

    private static void createEngine(Context context, String engineName, String channelName){
        FlutterEngine engine = new FlutterEngine(context);
        // The entrypoint runs before the engine is cached, so a FlutterActivity later built from
        // the cache finds Dart code already running.
        engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
        FlutterEngineCache.getInstance().put(engineName, engine);

        MethodChannel channel = new MethodChannel(
                engine.getDartExecutor().getBinaryMessenger(),
                channelName
        );

        channel.setMethodCallHandler(
                (call, result1) -> {
                    Log.w("ChannelUtilsPlugin", "Call method: " + call.method);

                    // метод открытия MobileSign
                    if (call.method.equals("openMSign")){
                        String url = call.argument("uri");
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException exception) {
                            // When no app handles the URI, the error is only logged, and the Dart
                            // call gets neither success nor error.
                            Log.w("ChanelUtilsPlugin", "Error open MobileSign");
                        }
                        return;
                    }

                    // обновление продуктов и открытие петиции: ответ вернётся через sendToFlutter
                    if (call.method.equals("refreshProducts") || call.method.equals("openPetition")){
                        Intent intent = new Intent("productsEvent");
                        intent.putExtra("method", call.method);
                        if (call.method.equals("openPetition")){
                            intent.putExtra("document", (String) call.argument("documentName"));
                        }
                        // The result is stored instead of answered here, and the next
                        // sendToFlutter call completes it, whatever that call's payload is.
                        resultCallback = result1;
                        context.sendBroadcast(intent);
                        return;
                    }

                    // остальные методы передаются broadcast-интентом с именем метода
                    Intent intent = new Intent(call.method);
                    // Values are flattened with toString, so numbers or nested maps arrive as
                    // strings and null values are dropped; the intent action is the Dart method
                    // name itself.
                    Map<String, Object> data = call.arguments();
                    if (data != null){
                        for (String key: data.keySet()) {
                            Object value = data.get(key);
                            if (value != null){
                                intent.putExtra(key, value.toString());
                            }
                        }
                    }
                    context.sendBroadcast(intent);
                }
        );

        channels.put(channelName, channel);
    }

    public static void sendToFlutter(Context context, HashMap data){

        // если есть ожидающий ответа вызов, возвращаем результат в него
        if (resultCallback != null){
            resultCallback.success(data);
            resultCallback = null;
            return;
        }

        if (data.get("engineName") == null || data.get("channelName") == null || data.get("methodName") == null){
            return;
        }

        String engineName = Objects.requireNonNull(data.get("engineName")).toString();
        String channelName = Objects.requireNonNull(data.get("channelName")).toString();
        String methodName = Objects.requireNonNull(data.get("methodName")).toString();
        if (engineName.isEmpty() || channelName.isEmpty() || methodName.isEmpty()){
            return;
        }

        // Only the string "true" matches, so a boolean true parsed from JSON is treated as false
        // and the activity is started.
        boolean isFragment = Objects.equals(data.get("isFragment"), "true");
        MethodChannel channel = channels.get(channelName);
        if (channel == null){
            return;
        }

        // When not shown in a fragment, the cached engine is opened in a new task before the
        // method is invoked on its channel.
        if (!isFragment){
            Intent intent = FlutterActivity.withCachedEngine(engineName).build(context)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        channel.invokeMethod(methodName, data);
    }
}
