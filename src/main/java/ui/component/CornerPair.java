/*
 * Wraps two corner points in a list through ListFactory.listOf.
 */
package ui.component;

import java.util.List;

import util.ListFactory;

public final class CornerPair {

    public static List cornerPairOf(Object p1, Object p2) {
        return ListFactory.listOf(new Object[]{p1, p2});
    }
}
