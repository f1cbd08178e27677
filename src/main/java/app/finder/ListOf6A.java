package app.finder;

import java.util.List;

import java.util.Arrays;

public final class ListOf6A {
    /**
     * Passes the six elements, in order, to Arrays.asList as an array.
     */
    public static List asList(Object element1, Object element2, Object element3, Object element4, Object element5, Object element6) {
        return Arrays.asList(new Object[]{element1, element2, element3, element4, element5, element6});
    }
}
