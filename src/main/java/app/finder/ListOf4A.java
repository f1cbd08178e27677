package app.finder;

import java.util.List;

import java.util.Arrays;

public final class ListOf4A {
    /**
     * Passes the four elements, in order, to Arrays.asList as an array.
     */
    public static List asList(Object element1, Object element2, Object element3, Object element4) {
        return Arrays.asList(new Object[]{element1, element2, element3, element4});
    }
}
