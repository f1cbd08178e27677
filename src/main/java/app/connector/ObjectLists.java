package app.connector;

import java.util.List;

import w7.x_2;

public final class ObjectLists {
    /**
     * Wraps the one element in a one-slot array. A null element still gives one slot.
     */
    public static List asList(Object element) {
        return x_2.a(new Object[]{element});
    }
}
