/*
 * Builds debug strings from an object's fields by reflection, and picks the first non-null value
 * from a list. Both public printers go through the private toString, which gathers fields with
 * getDeclaredFields and writes each non-static one as name=value inside ClassName{...}. The deep
 * variant walks the whole superclass chain, and the shallow one stops at the object's own class.
 * Each field's accessible flag is restored after it is read.
 */
package spike.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ObjectUtils {
    private ObjectUtils() {
        // Throwing here blocks creating an instance even through reflection, since the class only
        // holds static helpers.
        throw new AssertionError();
    }

    /**
     * For debug purposes. Prints the declared non-static fields of the object's own class.
     * @param object object to print
     * @return string representation of the object
     */
    public static String toString(Object object) {
        return toString(object, false);
    }

    /**
     * For debug purposes. Prints the declared non-static fields of the object's class and all its superclasses.
     * @param object object to print
     * @return string representation of the object
     */
    public static String deepToString(Object object) {
        return toString(object, true);
    }

    /**
     * Returns the first non-null argument, or null when the array itself is null or every element
     * is null; for example coalease(null, "a", "b") gives "a".
     */
    @SafeVarargs
    public static <T> T coalease(T... values) {
        if (values == null) return null;
        for (T val : values) {
            if (val != null) return val;
        }
        return null;
    }

    private static String toString(Object object, boolean deep) {
        if (object == null) return "null";

        Class<?> cl = object.getClass();
        // A bare Object has no fields to list, so its own toString is used.
        if (cl == Object.class) return object.toString();

        StringBuilder sb = new StringBuilder();

        sb.append(cl.getSimpleName());
        sb.append("{");

        List<Field> fields = new ArrayList<>();
        getDeclaredFields(cl, deep, fields);

        boolean first = true;
        for (int i = 0, size = fields.size(); i < size; i++) {
            Field f = fields.get(i);

            // The current flag is saved so it can be put back both when a static field is skipped
            // and after a value is read.
            boolean flag = f.isAccessible();
            f.setAccessible(true);
            if ((f.getModifiers() & Modifier.STATIC) > 0) {
                f.setAccessible(flag);
                continue;
            }

            if (!first) sb.append(", ");
            first = false;

            sb.append(f.getName());
            sb.append("=");
            // If the read throws IllegalAccessException, the field is left as "name=" with no
            // value.
            try {

                Object val = f.get(object);

                if (val == null) {
                    sb.append("null");

                } else {

                    Class<?> type = f.getType();
                    // A primitive array cannot be cast to Object[], so each primitive component
                    // type needs its own Arrays.toString overload. For an int[][] the component
                    // type is int[], which is not primitive, so it goes through the Object[]
                    // branch and the inner arrays print with their default toString.
                    if (type.isArray()) {

                        String res = "";

                        final Class<?> componentType = type.getComponentType();
                        if (componentType.isPrimitive()) {

                            if (boolean.class.isAssignableFrom(componentType)) {
                                res = Arrays.toString((boolean[]) val);
                            } else if (byte.class.isAssignableFrom(componentType)) {
                                res = Arrays.toString((byte[]) val);
                            } else if (char.class.isAssignableFrom(componentType)) {
                                res = Arrays.toString((char[]) val);
                            } else if (double.class.isAssignableFrom(componentType)) {
                                res = Arrays.toString((double[]) val);
                            } else if (float.class.isAssignableFrom(componentType)) {
                                res = Arrays.toString((float[]) val);
                            } else if (int.class.isAssignableFrom(componentType)) {
                                res = Arrays.toString((int[]) val);
                            } else if (long.class.isAssignableFrom(componentType)) {
                                res = Arrays.toString((long[]) val);
                            } else if (short.class.isAssignableFrom(componentType)) {
                                res = Arrays.toString((short[]) val);
                            }

                        } else {
                            res = Arrays.toString((Object[]) val);
                        }

                        sb.append(res);
                    } else if (type == String.class) {
                        // String values are wrapped in single quotes, as in name='Bob', to set
                        // them apart from other values.
                        sb.append('\'');
                        sb.append(f.get(object));
                        sb.append('\'');
                    } else {
                        sb.append(f.get(object));
                    }
                }

            } catch (IllegalAccessException ignored) {}

            f.setAccessible(flag);
        }

        sb.append("}");
        return sb.toString();
    }

    /**
     * Fields are appended subclass first, then each superclass in turn, and recursion stops before
     * Object's fields are added.
     */
    private static void getDeclaredFields(Class<?> cl, boolean deep, List<Field> result) {
        if (Object.class.equals(cl)) return;

        Field[] declaredFields = cl.getDeclaredFields();
        if (declaredFields != null) Collections.addAll(result, declaredFields);

        if (deep) getDeclaredFields(cl.getSuperclass(), true, result);
    }
}
