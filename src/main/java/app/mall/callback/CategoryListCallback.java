/*
 * View callback receiving a loaded Category list through onCategories, on top of BaseView.
 */
package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.Category;

import java.util.List;

public interface CategoryListCallback extends BaseView {
    void onCategories(List<Category> categoryList);
}
