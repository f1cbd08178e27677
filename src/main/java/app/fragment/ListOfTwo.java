package app.fragment;

import java.util.List;

import java.util.Arrays;

/**
 * Builds a list of the two arguments, in order, via Arrays.asList.
 */
public final class ListOfTwo {
    public static List of(Object a, Object b) {
        return Arrays.asList(new Object[]{a, b});
    }
}
