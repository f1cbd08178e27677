package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.Post

/**
 * Presenter side of sending a post: its images or video are uploaded first.
 */
interface PostDeleteListener: Presenter {

    /**
     * 移除Post
     */
    fun onPostRemoved(post: Post)
}
