package app.fragment;

import java.util.List;

import util.ListFactory;

/**
 * Builds a list of the two arguments, in order, via ListFactory.
 */
public final class ListOfTwo {
    public static List of(Object a, Object b) {
        return ListFactory.of(new Object[]{a, b});
    }
}
