/*
 * Builds a six-element list in parameter order; Arrays.asList makes it fixed-size, so add or
 * remove throws UnsupportedOperationException while set works.
 */
package app.mall.presenter;

import java.util.Arrays;

import java.util.List;

public final class ObjectList6 {
    public static List listOf(Object subSet,
                              Object frame,
                              Object innerFrame,
                              Object outerFrame,
                              Object glassFrame,
                              Object glassSpecial) {
        return Arrays.asList(new Object[]{
                subSet,
                frame,
                innerFrame,
                outerFrame,
                glassFrame,
                glassSpecial
        });
    }
}
