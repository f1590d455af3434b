// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (Flutter embedding, not served).
// The stand-in engine has no Dart VM and no binary wire: messages are plain Java objects that
// MethodChannel builds with the standard method codec's rules (see Values), not ByteBuffers.
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

/**
 * Sends messages over named channels to the other side and receives the other side's messages
 * through the handlers set per channel.
 */
public interface BinaryMessenger {

    /**
     * Sends a message; the reply (null when the other side has no handler for the channel)
     * comes back on the main thread.
     */
    void send(String channel, @Nullable Object message, @Nullable BinaryReply callback);

    /**
     * Sets (or with null clears) the handler of the channel's incoming messages.
     */
    void setMessageHandler(String channel, @Nullable BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(@Nullable Object message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(@Nullable Object reply);
    }
}
