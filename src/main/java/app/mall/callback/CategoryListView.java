/*
 * View contract that shows a Category list via showCategories, extending BaseView.
 */
package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.Category;

import java.util.List;

public interface CategoryListView extends BaseView {
    void showCategories(List<Category> categoryList);
}
