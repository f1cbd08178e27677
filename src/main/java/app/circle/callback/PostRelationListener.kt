/*
 * View callbacks for a post list that tracks relations and likes, on top of the inherited Post
 * item callbacks. Both the relation and the like may be null.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.Like
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.Relation

interface PostRelationListener : BaseView, BaseView.ItemCallback<Post> {

    /**
     * 关系映射更新了
     */
    fun onRelationChanged(relation: Relation?)

    /**
     * 点赞
     */
    fun onLikeToggled(like: Like?)

    /**
     * 下一页：showList 给出第一页
     */
    fun showPosts(data: List<Post>)
}
