/*
 * Presenter contract, with its Callback, that reports a Category added or edited, or a message
 * string.
 */
package app.mall.callback;

import app.base.ui.Presenter;

import com.veldator.design.mall.dto.Category;

public interface CategoryView extends Presenter, Presenter.Callback {
    void showCategoryAdd(Category category);
    void showCategoryEdit(Category category);
    void showCategoryMessage(String message);
}
