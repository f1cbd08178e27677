/*
 * Wraps two objects in a fixed-size list backed by an array.
 */
package app.blanking;

import java.util.Arrays;
import java.util.List;

public final class ListFactory {

    public static List of(Object o1, Object o2) {
        return Arrays.asList(new Object[]{o1, o2});
    }
}
