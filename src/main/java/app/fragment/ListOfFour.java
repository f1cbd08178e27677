package app.fragment;

import java.util.List;

import util.ListFactory;

/**
 * Builds a list of exactly the four arguments, in order, via ListFactory.
 */
public final class ListOfFour {
    public static List of(Object a, Object b, Object c, Object d) {
        return ListFactory.of(new Object[]{a, b, c, d});
    }
}
