package app.fragment;

import java.util.List;

import java.util.Arrays;

/**
 * Builds a list of exactly the four arguments, in order, via Arrays.asList.
 */
public final class ListOfFour {
    public static List of(Object a, Object b, Object c, Object d) {
        return Arrays.asList(new Object[]{a, b, c, d});
    }
}
