/*
 * Bundles a Flutter engine with its id and method channel so they travel together; the
 * package-private constructor means only this package creates them.
 */
package ru.fenrivex.physical.utils;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class FlutterInstance {

    public final String engineId;
    public final MethodChannel channel;
    public final FlutterEngine engine;

    FlutterInstance (String engineId, FlutterEngine engine, MethodChannel channel) {
        this.engineId = engineId;
        this.engine = engine;
        this.channel = channel;
    }
}
