package app.finder;

import java.util.List;

import java.util.Arrays;

public final class ListOf1C {
    /**
     * Wraps the element in a one-item array for Arrays.asList.
     */
    public static List asList(Object element) {
        return Arrays.asList(new Object[]{element});
    }
}
