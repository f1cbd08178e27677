/*
 * All three methods return Arrays.asList of their arguments, so they behave the same.
 */
package util;

import java.util.Arrays;
import java.util.List;

/**
 * Fixed-size lists made from arrays, like Kotlin's listOf: the helpers below are the names the
 * callers use for the same thing.
 */
public final class ListFactory {
    private ListFactory() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // The list writes through to the array, so set works while add and remove throw
        // UnsupportedOperationException; passing an existing array shares that array.
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return Arrays.asList(items);
    }

    @SafeVarargs
    public static <T> List<T> fromArray(T... items) {
        return Arrays.asList(items);
    }
}
