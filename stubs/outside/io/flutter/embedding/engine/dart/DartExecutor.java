// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor (Flutter embedding, not
// served). There is no Dart VM in this build: the executor is the platform end of a message pipe
// whose other end, getDartMessenger(), stands where the Dart isolate would be. Whatever plays the
// Dart side (a test, a Dart stand-in) sends and receives method calls through that end.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Runs the Dart entrypoint of an engine and carries its platform messages. Messages are delivered
 * on the main thread, as Flutter delivers platform messages, and so are replies, from whatever
 * thread they are sent; a message on a channel without a handler gets an empty (null) reply.
 */
public class DartExecutor implements BinaryMessenger {
    private static final String TAG = "DartExecutor";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final End platformEnd = new End("platform");
    private final End dartEnd = new End("dart");
    private DartEntrypoint entrypoint;

    public DartExecutor() {
        platformEnd.peer = dartEnd;
        dartEnd.peer = platformEnd;
    }

    public void executeDartEntrypoint(@NonNull DartEntrypoint dartEntrypoint) {
        if (entrypoint != null) {
            Log.w(TAG, "Attempted to run a DartExecutor that is already running.");
            return;
        }
        Log.v(TAG, "Executing Dart entrypoint: " + dartEntrypoint);
        // Only records the entrypoint, so isExecutingDart turns true although no Dart code runs,
        // unlike Flutter, which starts the entrypoint in the engine's isolate here.
        entrypoint = dartEntrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    /**
     * The platform end: MethodChannels of the app and its plug-ins are built on it.
     */
    @NonNull
    public BinaryMessenger getBinaryMessenger() {
        return platformEnd;
    }

    /**
     * The end where the Dart side would be (see the note at the top of the file).
     */
    @NonNull
    public BinaryMessenger getDartMessenger() {
        return dartEnd;
    }

    @Override
    public void send(String channel, @Nullable Object message, @Nullable BinaryReply callback) {
        platformEnd.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, @Nullable BinaryMessageHandler handler) {
        platformEnd.setMessageHandler(channel, handler);
    }

    private final class End implements BinaryMessenger {
        private final String side;
        private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
        End peer;

        End(String side) {
            this.side = side;
        }

        @Override
        public void send(String channel, @Nullable Object message, @Nullable BinaryReply callback) {
            mainHandler.post(() -> peer.receive(channel, message, callback));
        }

        @Override
        public void setMessageHandler(String channel, @Nullable BinaryMessageHandler handler) {
            synchronized (handlers) {
                if (handler == null) {
                    handlers.remove(channel);
                } else {
                    handlers.put(channel, handler);
                }
            }
        }

        private void receive(String channel, Object message, BinaryReply callback) {
            BinaryMessageHandler handler;
            synchronized (handlers) {
                handler = handlers.get(channel);
            }
            AtomicBoolean done = new AtomicBoolean(false);
            BinaryReply reply = answer -> {
                if (done.getAndSet(true)) {
                    throw new IllegalStateException("Reply already submitted");
                }
                if (callback != null) {
                    mainHandler.post(() -> callback.reply(answer));
                }
            };
            if (handler == null) {
                Log.v(TAG, "No registered handler on the " + side + " side for channel '" + channel
                        + "'. Responding with an empty reply.");
                reply.reply(null);
                return;
            }
            try {
                handler.onMessage(message, reply);
            } catch (RuntimeException e) {
                Log.e(TAG, "Uncaught exception in binary message listener of channel '" + channel + "'", e);
                if (!done.get()) reply.reply(null);
            }
        }
    }

    /**
     * Where the Dart code of an engine starts: a bundle path and a function name.
     */
    public static class DartEntrypoint {
        @NonNull
        public final String pathToBundle;
        @NonNull
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(@NonNull String pathToBundle, @NonNull String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        /**
         * The app bundle's "main".
         */
        @NonNull
        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("flutter_assets", "main");
        }

        @Override
        public String toString() {
            return "DartEntrypoint( bundle path: " + pathToBundle + ", function: " + dartEntrypointFunctionName + " )";
        }
    }
}
