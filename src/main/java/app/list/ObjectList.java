package app.list;

import java.util.List;

import app.util.ListFactory;

public final class ObjectList {
    public static List<Object> listOf(Object first) {
        // Wraps one value in a single-element list built by ListFactory.fromArray.
        return ListFactory.fromArray(new Object[]{first});
    }
}
