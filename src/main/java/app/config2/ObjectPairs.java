/*
 * Wraps two values, in order, in a fixed-size list via Arrays.asList.
 */
package app.config2;

import java.util.Arrays;
import java.util.List;

public final class ObjectPairs {
    public static List pairOf(Object left, Object right) {
        return Arrays.asList(left, right);
    }
}
