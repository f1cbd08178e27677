package app.fragment;

import java.util.List;

import java.util.Arrays;

public final class SingletonLists {
    /**
     * Builds a one-element list through Arrays.asList.
     */
    public static List singletonList(Object element) {
        return Arrays.asList(new Object[]{element});
    }
}
