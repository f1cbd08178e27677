/*
 * Wraps two values, in order, in a fixed-size list via Arrays.asList.
 */
package app.config2;

import java.util.Arrays;
import java.util.List;

public final class ObjectPairsTwo {
    public static List pairOf(Object first, Object second) {
        return Arrays.asList(first, second);
    }
}
