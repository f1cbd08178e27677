package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.Post

/**
 * The Post item callback on a view: showList gets the first page, onMorePostsLoaded the next.
 */
interface PostItemListener: BaseView, BaseView.ItemCallback<Post> {

    fun onMorePostsLoaded(list: List<Post>)

}
