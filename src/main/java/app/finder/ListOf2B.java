package app.finder;

import java.util.List;

import app.common.ListFactory;

public final class ListOf2B {
    /**
     * Passes both elements, in order, to ListFactory.listOf as an array.
     */
    public static List asList(Object element1, Object element2) {
        return ListFactory.listOf(new Object[]{element1, element2});
    }
}
