package app.blanking;

import java.util.List;

import common.ListFactory;

public final class ListFactory2 {

    /**
     * Wraps both arguments in an array for ListFactory.listOf and returns a raw List.
     */
    public static List listOf(Object a, Object b) {
        return ListFactory.listOf(new Object[]{a, b});
    }
}
