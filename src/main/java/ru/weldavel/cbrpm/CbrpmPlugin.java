/*
 * Flutter plugin that routes every call on the "cbrpm" channel into processMethod, which it
 * inherits as a CbrpmProcessor default method. Each call becomes a Single subscribed on the
 * computation scheduler. Its CbrpmResult is flattened into a map with "status" and "payload" keys
 * and sent as the reply. Subscriptions are collected in one static CompositeDisposable shared by
 * all plugin instances.
 */
package ru.weldavel.cbrpm;

import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import ru.weldavel.cbrpm.zaltevio.CbrpmProcessor;
import ru.weldavel.cbrpm.zaltevio.CbrpmResult;

public class CbrpmPlugin implements FlutterPlugin, CbrpmProcessor {
    private MethodChannel channel;
    /**
     * Static, so it holds subscriptions from every plugin instance and every engine attachment.
     */
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "cbrpm");

        // Errors are logged and answered on result as an error.
        channel.setMethodCallHandler(
                (call, result) ->
                        compositeDisposable.add(
                                processMethod(call.method, call.arguments(), flutterPluginBinding.getApplicationContext())
                                        .subscribeOn(Schedulers.computation())
                                        .observeOn(Schedulers.computation())
                                        .map(res -> {
                                            // The payload goes out as-is, so its Java type (byte
                                            // array, string, long or null) decides what the Dart
                                            // side receives through the channel codec.
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("status", res.status);
                                            map.put("payload", res.payload);
                                            return map;
                                        })
                                        .subscribe(result::success,
                                                throwable -> {
                                                    Log.e("ERROR", call.method, throwable);
                                                    result.error("ERROR", throwable.getMessage(), null);
                                                }
                                        )
                        )
        );
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }
}
