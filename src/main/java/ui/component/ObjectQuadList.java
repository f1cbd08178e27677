/*
 * Builds a list of four given objects, in argument order, via ListFactory.listOf.
 */
package ui.component;

import java.util.List;

import util.ListFactory;

public final class ObjectQuadList {

    public static List quadListOf(Object p1, Object p2, Object p3, Object p4) {
        return ListFactory.listOf(new Object[]{p1, p2, p3, p4});
    }
}
