package app.list;

import java.util.Arrays;
import java.util.List;

public final class ObjectList {
    public static List<Object> listOf(Object first) {
        // Wraps one value in a single-element list built by Arrays.asList.
        return Arrays.asList(new Object[]{first});
    }
}
