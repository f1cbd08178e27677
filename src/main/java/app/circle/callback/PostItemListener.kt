package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.Post

/**
 * Declares no members; only the Post item callback on a view.
 */
interface PostItemListener: BaseView, BaseView.ItemCallback<Post> {

}
