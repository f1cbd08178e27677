package app.finder;

import java.util.List;

import java.util.Arrays;

public final class ListOf2C {
    /**
     * Passes both elements, in order, to Arrays.asList as an array.
     */
    public static List asList(Object element1, Object element2) {
        return Arrays.asList(new Object[]{element1, element2});
    }
}
