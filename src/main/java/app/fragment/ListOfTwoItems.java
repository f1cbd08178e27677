package app.fragment;

import java.util.List;

import util.ListFactory;

/**
 * Returns a two-element list, first argument first, via ListFactory.
 */
public final class ListOfTwoItems {
    public static List of(Object a, Object b) {
        return ListFactory.of(new Object[]{a, b});
    }
}
