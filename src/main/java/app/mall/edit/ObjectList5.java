package app.mall.edit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import java.util.Arrays;

/**
 * 创建五元列表的工具类，{@link Arrays#asList}别名
 */
public final class ObjectList5 {

    /**
     * Returns the fixed-size list of the five elements in argument order; any of them may be null.
     */
    @NonNull
    public static List of(@Nullable Object ele1, @Nullable Object ele2, @Nullable Object ele3,
        @Nullable Object ele4, @Nullable Object ele5) {
        return Arrays.asList(ele1, ele2, ele3, ele4, ele5);
    }

}
