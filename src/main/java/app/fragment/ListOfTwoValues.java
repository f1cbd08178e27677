package app.fragment;

import java.util.List;

import java.util.Arrays;

/**
 * Wraps the two given values in a list via Arrays.asList, keeping order.
 */
public final class ListOfTwoValues {
    public static List of(Object a, Object b) {
        return Arrays.asList(new Object[]{a, b});
    }
}
