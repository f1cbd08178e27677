/*
 * Presenter actions a post screen triggers: reporting a post with a reason, replying with an
 * optional target comment, deleting posts or comments, following a user, and opening a topic or a
 * post.
 */
package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.Comment
import com.veldator.design.circle.dto.Post

interface PostInteractionListener: Presenter {

    /**
     * 举报话题
     */
    fun onReport(pid: String, reason: String)

    /**
     * 回复
     */
    fun onCommentReply(post: Post, content: String, target: Comment?)

    /**
     * 删除话题
     */
    fun onPostDelete(pid: String)

    /**
     * 关注用户
     */
    fun onUserFollow(user_id: String)

    /**
     * 删除评论
     */
    fun onCommentDelete(comment: Comment)

    /**
     * 话题
     */
    fun onTopicClick(topic: String)

    /**
     * 打开话题
     */
    fun onPostOpen(pid: String)
}
