package app.config2;

import java.util.List;

import util.ListFactory;

public final class ObjectPairsThree {
    /**
     * Returns a two-element list with first at index 0 and second at index 1.
     */
    public static List pairOf(Object first, Object second) {
        return ListFactory.listOf(new Object[]{first, second});
    }
}
