/*
 * Wraps a single object, null included, in a fixed-size one-element list.
 */
package app.connector;

import java.util.List;

import java.util.Arrays;

public final class ObjectLists {
    public static List asList(Object element) {
        return Arrays.asList(new Object[]{element});
    }
}
