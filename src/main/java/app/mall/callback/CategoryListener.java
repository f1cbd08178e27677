package app.mall.callback;

import app.base.ui.BaseView;

import com.veldator.design.mall.dto.Category;

/**
 * Base view that is also an item callback typed to Category.
 */
public interface CategoryListener extends BaseView, BaseView.ItemCallback<Category> {
}
