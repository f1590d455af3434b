/*
 * Estimates free heap as max memory minus used memory (total minus free) and reports true only
 * when the required size is strictly below it.
 */
package ru.fenrivex.physical.utils;

public final class MemoryUtils {

    public static final double BASE64_MAGIC = 1.5;

    public static boolean hasEnoughMemory(long requiredSize) {
        final Runtime runtime = Runtime.getRuntime();
        final long usedMem = runtime.totalMemory() - runtime.freeMemory();
        return requiredSize < runtime.maxMemory() - usedMem;
    }

    private MemoryUtils() { throw new AssertionError(); }
}
