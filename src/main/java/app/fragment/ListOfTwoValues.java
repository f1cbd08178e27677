package app.fragment;

import java.util.List;

import util.ListFactory;

/**
 * Wraps the two given values in a list via ListFactory, keeping order.
 */
public final class ListOfTwoValues {
    public static List of(Object a, Object b) {
        return ListFactory.of(new Object[]{a, b});
    }
}
