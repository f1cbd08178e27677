/*
 * Wraps one object in a single-element list via ListFactory.listOf.
 */
package ui.component;

import java.util.List;

import util.ListFactory;

public final class ListWrapperOne {
    public static List wrapInList(Object arg) {
        return ListFactory.listOf(new Object[]{arg});
    }
}
