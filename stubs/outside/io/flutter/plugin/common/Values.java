// Part of the stand-in for the Flutter embedding (io.flutter.plugin.common, not served): the value
// rules of Flutter's StandardMessageCodec, applied to plain Java objects instead of bytes.
package io.flutter.plugin.common;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the other side receives for a value, as if it had been written and read by the standard
 * codec: a fresh deep copy in which Byte/Short become Integer, Float becomes Double, lists become
 * ArrayList and maps HashMap; any other type is refused as the codec refuses it.
 */
final class Values {

    private Values() {
    }

    static Object copy(Object value) {
        if (value == null || value instanceof Boolean || value instanceof String
                || value instanceof Integer || value instanceof Long || value instanceof Double
                || value instanceof BigInteger) {
            return value;
        }
        if (value instanceof Byte || value instanceof Short) {
            return ((Number) value).intValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        if (value instanceof int[]) {
            return ((int[]) value).clone();
        }
        if (value instanceof long[]) {
            return ((long[]) value).clone();
        }
        if (value instanceof float[]) {
            return ((float[]) value).clone();
        }
        if (value instanceof double[]) {
            return ((double[]) value).clone();
        }
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            List<Object> out = new ArrayList<>(list.size());
            for (Object o : list) out.add(copy(o));
            return out;
        }
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            Map<Object, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : map.entrySet()) out.put(copy(e.getKey()), copy(e.getValue()));
            return out;
        }
        // Any CharSequence other than String, such as a StringBuilder, is refused here, whereas
        // Flutter's StandardMessageCodec sends it as a string.
        throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
    }
}
