package app.config2;

import java.util.List;

import util.ListFactory;

public final class ObjectPairs {
    /**
     * Returns a two-element list with left at index 0 and right at index 1.
     */
    public static List pairOf(Object left, Object right) {
        return ListFactory.listOf(new Object[]{left, right});
    }
}
