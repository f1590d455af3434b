/*
 * Throws IllegalArgumentException, not NullPointerException, naming the argument when the
 * reference is null.
 */
package spike.i;

final class Preconditions {
    public static void requireNonNull(final Object reference, final String name) {
        if (null == reference) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
