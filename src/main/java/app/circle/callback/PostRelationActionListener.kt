/*
 * View callbacks for a post list with relation actions. Besides the inherited Post item callbacks,
 * it covers accepting a relation, paging, hiding or pinning a post, and mentioning a user.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.Relation

interface PostRelationActionListener : BaseView, BaseView.ItemCallback<Post> {

    /**
     * The relation, hide, pin and mention callbacks all take nullable arguments. Only the list of
     * further posts is non-null.
     */
    fun onRelationAccept(relation: Relation?)

    /**
     * 加载更多post
     */
    fun onPostLoadMore()

    /**
     * 隐藏
     */
    fun onPostHide(post: Post?)

    /**
     * 置顶
     */
    fun onPostPin(post: Post?)

    /**
     * 艾特用户
     */
    fun onUserMention(user: CircleUser?)

    /**
     * 下一页：showList 给出第一页
     */
    fun onMorePostsLoaded(data: List<Post>)
}
