/*
 * View callbacks a circle post screen receives as its data changes. They report a finished
 * refresh, a reloaded post, relation and favorite updates, likes added or removed, and loaded
 * comments.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.Comment
import com.veldator.design.circle.dto.Favorite
import com.veldator.design.circle.dto.Like
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.Relation

interface CircleDataListener: BaseView {

    /**
     * 刷新完成
     */
    fun onRefreshDone()

    /**
     * 刷新post
     */
    fun onPostUpdated(post: Post)

    /**
     * relation更新
     */
    fun onRelationChanged(relation: Relation?)

    /**
     * 加载了更多评论
     */
    fun onCommentsLoaded(comments: List<Comment>, isInit: Boolean)

    /**
     * 点赞了
     */
    fun onLikeAdded(like: Like)

    /**
     * Counterpart of onLikeAdded. It takes a non-null Like, unlike the nullable relation and
     * favorite callbacks.
     */
    fun onLikeRemoved(like: Like)

    /**
     * 收藏更新
     */
    fun onFavoriteChanged(favorite: Favorite?)
}
