/*
 * Wraps four objects, in the given order, into one list through ListFactory.of.
 */
package ui.component;

import java.util.List;

import util.ListFactory;

public final class PointPairFactory {
    public static List of(Object first, Object second, Object third, Object fourth) {
        return ListFactory.of(new Object[]{first, second, third, fourth});
    }
}
