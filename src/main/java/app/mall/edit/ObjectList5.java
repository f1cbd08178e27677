package app.mall.edit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.collection.ListFactory;

/**
 * 创建五元列表的工具类，{@link ListFactory}别名
 */
public final class ObjectList5 {

    /**
     * Returns ListFactory's list of the five elements in argument order; any of them may be null.
     */
    @NonNull
    public static List of(@Nullable Object ele1, @Nullable Object ele2, @Nullable Object ele3,
        @Nullable Object ele4, @Nullable Object ele5) {
        return ListFactory.of(ele1, ele2, ele3, ele4, ele5);
    }

}
