package app.mall.edit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import java.util.Arrays;

/**
 * 创建二元列表的工具类，{@link Arrays#asList}别名
 */
public final class ObjectList2 {

    /**
     * Returns the fixed-size list of the two elements in argument order; either may be null.
     */
    @NonNull
    public static List of(@Nullable Object ele1, @Nullable Object ele2) {
        return Arrays.asList(ele1, ele2);
    }

}
