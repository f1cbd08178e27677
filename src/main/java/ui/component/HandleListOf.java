/*
 * Wraps two handle objects in a list through ListFactory.listOf.
 */
package ui.component;

import java.util.List;

import util.ListFactory;

public final class HandleListOf {

    public static List handleListOf(Object h1, Object h2) {
        return ListFactory.listOf(new Object[]{h1, h2});
    }
}
