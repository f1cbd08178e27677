/*
 * Packs five values, in parameter order, into a fixed-size list backed by a new array.
 */
package app.mall.presenter;

import java.util.Arrays;

import java.util.List;

public final class ObjectList5 {
    public static List listOf(Object frames, Object innerFrames, Object outerFrames, Object glassFrames, Object glassSpecial) {
        return Arrays.asList(new Object[]{frames, innerFrames, outerFrames, glassFrames, glassSpecial});
    }

}
