package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.Post

/**
 * Presenter side of post removal; the removed post may be null.
 */
interface PostDeleteListener: Presenter {

    /**
     * 移除Post
     */
    fun onPostRemoved(post: Post?)
}
