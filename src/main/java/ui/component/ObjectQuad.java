/*
 * Builds a list of the four given objects, in argument order.
 */
package ui.component;

import java.util.List;

import util.ListFactory;

public final class ObjectQuad {

    public static List quadOf(Object a, Object b, Object c, Object d) {
        return ListFactory.listOf(new Object[]{a, b, c, d});
    }
}
