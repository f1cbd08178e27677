/*
 * Wraps two objects, in order, into a list through ListFactory.of.
 */
package ui.component;

import java.util.List;

import util.ListFactory;

public final class HandleFactory {
    public static List of(Object first, Object second) {
        return ListFactory.of(new Object[]{first, second});
    }
}
