package app.mall.callback;

import app.base.ui.BaseView;

import java.util.List;

import com.veldator.design.mall.dto.Category;

/**
 * Base view that is also an item callback typed to Category; the screen receives the list as
 * showCategories.
 */
public interface CategoryListener extends BaseView, BaseView.ItemCallback<Category> {
    void showCategories(List<Category> list);

    @Override
    default void showList(List<Category> list) {
        showCategories(list);
    }
}
