package app.finder;

import java.util.List;

import app.common.ListFactory;

public final class ListOf4B {
    /**
     * Passes the four elements, in order, to ListFactory.listOf as an array.
     */
    public static List asList(Object element1, Object element2, Object element3, Object element4) {
        return ListFactory.listOf(new Object[]{element1, element2, element3, element4});
    }
}
