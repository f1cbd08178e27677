/*
 * Wraps five values, in order, in one fixed-size list via Arrays.asList.
 */
package app.config2;

import java.util.Arrays;
import java.util.List;

public final class ObjectQuintuple {
    public static List quintOf(Object v1, Object v2, Object v3, Object v4, Object v5) {
        return Arrays.asList(v1, v2, v3, v4, v5);
    }
}
