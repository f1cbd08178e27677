package app.fragment;

import java.util.List;

import util.ListFactory;

public final class SingletonLists {
    /**
     * Builds a one-element list through ListFactory.listOf.
     */
    public static List singletonList(Object element) {
        return ListFactory.listOf(new Object[]{element});
    }
}
