package app.fragment;

import java.util.List;

import java.util.Arrays;

/**
 * Returns a two-element list, first argument first, via Arrays.asList.
 */
public final class ListOfTwoItems {
    public static List of(Object a, Object b) {
        return Arrays.asList(new Object[]{a, b});
    }
}
