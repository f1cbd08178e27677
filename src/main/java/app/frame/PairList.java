/*
 * Wraps a key and a value into a two-element list through ListFactory.fromArray.
 */
package app.frame;

import java.util.List;

import util.ListFactory;

public final class PairList {
    public static List<Object> listOf(Object key, Object value) {
        return ListFactory.fromArray(new Object[]{key, value});
    }
}
