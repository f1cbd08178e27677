package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.PostCategory

/**
 * 话题分类
 */
interface CategoryListener: BaseView {

    /**
     * load done
     */
    fun onCategoriesLoaded(categories: List<PostCategory>?)
}
