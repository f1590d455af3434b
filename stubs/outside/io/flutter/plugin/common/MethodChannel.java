// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel (Flutter embedding, not served).
// Calls and replies follow the standard method codec: a call carries a method name and arguments,
// a reply is a success envelope, an error envelope (code, message, details) or nothing at all
// (not implemented). Values are copied by the codec's rules (Values) instead of being serialized.
package io.flutter.plugin.common;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Named channel for method calls between the platform and the Dart side over a BinaryMessenger.
 */
public class MethodChannel {
    private static final String TAG = "MethodChannel#";

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(@NonNull String method, @Nullable Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /**
     * Sends the call; the callback (if any) gets the other side's answer on the main thread.
     */
    public void invokeMethod(@NonNull String method, @Nullable Object arguments, @Nullable Result callback) {
        Object message = new MethodCall(method, Values.copy(arguments));
        messenger.send(name, message, callback == null ? null : new IncomingResultHandler(callback));
    }

    public void setMethodCallHandler(@Nullable MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(handler));
    }

    public interface MethodCallHandler {
        void onMethodCall(@NonNull MethodCall call, @NonNull Result result);
    }

    public interface Result {
        void success(@Nullable Object result);

        void error(@NonNull String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails);

        void notImplemented();
    }

    /**
     * The reply of a call: either a result or an error.
     */
    static final class Envelope {
        final boolean success;
        final Object result;
        final String code;
        final String message;
        final Object details;

        private Envelope(boolean success, Object result, String code, String message, Object details) {
            this.success = success;
            this.result = result;
            this.code = code;
            this.message = message;
            this.details = details;
        }

        static Envelope success(Object result) {
            return new Envelope(true, Values.copy(result), null, null, null);
        }

        static Envelope error(String code, String message, Object details) {
            return new Envelope(false, null, code, message, Values.copy(details));
        }
    }

    private final class IncomingResultHandler implements BinaryMessenger.BinaryReply {
        private final Result callback;

        IncomingResultHandler(Result callback) {
            this.callback = callback;
        }

        @Override
        public void reply(Object reply) {
            try {
                if (reply == null) {
                    callback.notImplemented();
                } else {
                    Envelope envelope = (Envelope) reply;
                    if (envelope.success) {
                        callback.success(envelope.result);
                    } else {
                        callback.error(envelope.code, envelope.message, envelope.details);
                    }
                }
            } catch (RuntimeException e) {
                Log.e(TAG + name, "Failed to handle method call result", e);
            }
        }
    }

    private final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
        private final MethodCallHandler handler;

        IncomingMethodCallHandler(MethodCallHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(Object message, BinaryMessenger.BinaryReply reply) {
            MethodCall call = (MethodCall) message;
            try {
                handler.onMethodCall(call, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(Envelope.success(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(Envelope.error(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                // As in Flutter, a handler that throws answers with an "error" envelope carrying
                // the stack trace.
                Log.e(TAG + name, "Failed to handle method call", e);
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // Here the stack trace travels as the error details, since Envelope has no trace
                // field; Flutter sends null details and puts the trace in a separate stack-trace
                // slot of the envelope, so a receiver reading the details sees different values.
                reply.reply(Envelope.error("error", e.getMessage(), trace.toString()));
            }
        }
    }
}
