/*
 * Handles post-detail actions: each interface method builds one call on the circle APIs. It then
 * either subscribes a handler lambda or sends a tagged request answered in onSuccess. Lambda
 * handlers first pass the response to handleError and stop when it returns true; otherwise they
 * cast ItemValues or ListValues to the expected type and forward it to the view. Going by the
 * calls, onPostDelete loads a favorite, onTopicClick likes a post, onCommentDelete sends like with
 * code 2, and onUserFollow reloads the post.
 */
package com.veldator.design.circle.presenter

import com.alibaba.fastjson.JSON
import com.veldator.design.base.network.IResponse
import z7.ApiCallback as RequestCallback
import com.veldator.design.circle.dto.Comment
import com.veldator.design.circle.dto.Favorite
import com.veldator.design.circle.dto.Like
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.Relation
import i8.CircleUserStore
import app.upload.ApiCircleMain
import app.upload.ApiCircleUser
import app.circle.callback.CircleDataListener
import app.circle.callback.PostInteractionListener
import app.base.ui.BasePresenter

class CirclePostPresenter2(dataListener: CircleDataListener) :
    BasePresenter<CircleDataListener>(dataListener), PostInteractionListener {

    fun onFavoriteLoaded(response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        view.onFavoriteChanged(response.ItemValues as Favorite)
    }

    fun onRelationLoaded(response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        view.onRelationChanged(response.ItemValues as Relation)
    }

    fun onPostLiked(response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        // A successful likePost reply is passed to the view's onLikeRemoved.
        view.onLikeRemoved(response.ItemValues as Like)
    }

    fun onCommentLiked(response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        view.onLikeAdded(response.ItemValues as Like)
    }

    fun onCommentsLoaded(pageId:String, response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        // The second argument is true for any non-empty page id: "" gives false, "abc" gives true.
        view.onCommentsLoaded(response.ListValues as List<Comment>, pageId.length > 0)
    }

    override fun onReport(postId: String, pageId: String) {
        var stream = connector
            .getApi(ApiCircleMain::class.java)
            .loadComments(postId, pageId)

        connector.subscribe(stream) {this.onCommentsLoaded(pageId, it)}
    }

    override fun onCommentReply(post: Post, content: String, replyComment: Comment?) {
        var comment = Comment()
        // A missing current user leaves user_id as an empty string rather than null.
        comment.user_id = CircleUserStore.currentUser()?.user_id ?: ""
        comment.content = content
        comment.post_id = post.id
        // A reply belongs to the thread of the comment it answers
        comment.root_id = replyComment?.root_id ?: replyComment?.id
        // With no replyComment, root_id is null and target_id is empty, making a top-level
        // comment. Replying to a top-level comment with id 9 and a null root_id gives root_id 9,
        // while replying inside that thread keeps the thread's root.
        comment.target_id = replyComment?.user_id ?: ""
        // Marks the comment as the post author's when the post's user_id equals the current user's
        // id.
        comment.is_owner = post.user_id == CircleUserStore.currentUser()?.user_id

        var api = connector.getApi(ApiCircleMain::class.java)
        var json = JSON.toJSONString(comment)
        var stream = api.addComment(json)
        connector.request(stream, "comment", this as RequestCallback<Comment>)
    }

    override fun onPostDelete(postId: String) {
        var api = connector.getApi(ApiCircleMain::class.java)
        var stream = api.loadFavorite(postId)
        connector.subscribe(stream) {this.onFavoriteLoaded(it)}
    }

    override fun onUserFollow(postId: String) {

        var stream = connector
            .getApi(ApiCircleMain::class.java)
            .loadPost(postId)

        connector.request(stream, "loadPost", this as RequestCallback<Post>)
    }

    override fun onCommentDelete(comment: Comment) {

        var stream = connector
            .getApi(ApiCircleMain::class.java)
            .like(comment.id, 2)

        connector.subscribe(stream) {this.onCommentLiked(it)}
    }

    override fun onPostOpen(userId: String) {
        var api = connector.getApi(ApiCircleUser::class.java)
        var stream = api.loadRelation(userId)
        connector.subscribe(stream) {this.onRelationLoaded(it)}
    }

    override fun onTopicClick(postId: String) {
        var api = connector.getApi(ApiCircleMain::class.java)
        var stream = api.likePost(postId)
        connector.subscribe(stream) {this.onPostLiked(it)}
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        if (tag == "loadPost") {
            view.onPostUpdated(resp.ItemValues as Post)
        } else if (tag == "comment") {

            // The comment reply body is not read; the view is only told to refresh.
            view.onRefreshDone()
        }
    }
}
