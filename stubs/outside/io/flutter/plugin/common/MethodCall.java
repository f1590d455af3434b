// Stand-in for Flutter's io.flutter.plugin.common.MethodCall (Flutter embedding, not served).
package io.flutter.plugin.common;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A method name with its arguments, as received over a MethodChannel.
 */
public final class MethodCall {

    public final String method;

    public final Object arguments;

    public MethodCall(String method, @Nullable Object arguments) {
        if (method == null) throw new AssertionError("Parameter method must not be null.");
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T arguments() {
        return (T) arguments;
    }

    /**
     * The value under the key when the arguments are a map; null when there are no arguments.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        } else if (arguments instanceof Map) {
            return (T) ((Map<?, ?>) arguments).get(key);
        } else {
            // A JSONObject lands here too, unlike Flutter, whose MethodCall reads the key from it.
            throw new ClassCastException();
        }
    }
}
