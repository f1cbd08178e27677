package app.finder;

import java.util.List;

import app.common.ListFactory;

public final class ListOf1G {
    /**
     * Wraps the element in a one-item array for ListFactory.listOf.
     */
    public static List asList(Object element) {
        return ListFactory.listOf(new Object[]{element});
    }
}
