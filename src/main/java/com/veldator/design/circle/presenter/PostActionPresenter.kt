/*
 * Carries out post and user actions for a PostRelationActionListener view: toggling a post,
 * deleting it, loading a user's posts, relation and profile, and cancelling a follow. Calls made
 * through connector.execute or connector.load pass a tag, and onSuccess matches that tag to pick
 * the view callback. The paging and relation calls use connector.subscribe with a lambda into
 * companion helpers that run handleError first. Method names differ from what they request, so
 * each body shows which API it calls.
 */
package com.veldator.design.circle.presenter

import app.upload.ApiCircleMain
import app.upload.ApiCircleUser
import app.circle.callback.PostEditListener
import app.circle.callback.PostRelationActionListener
import com.veldator.design.base.network.IResponse
import z7.ApiCallback as RequestCallback
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.Relation
import app.base.ui.BasePresenter

class PostActionPresenter(view: PostRelationActionListener) :
    BasePresenter<PostRelationActionListener>(view), PostEditListener {
    override fun onPostPublished(post: Post) {
        val api = connector.getApi(ApiCircleMain::class.java)
        val togglePost = api.togglePost(post.id)
        connector.execute(togglePost, "showHidePost", this as RequestCallback<Post>)
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        when (tag) {
            "showHidePost" -> {
                // as? yields null when ItemValues is not a Post, so onPostPin and onPostHide can
                // receive null, while the "loadCircleUser" branch uses a hard cast.
                view.onPostPin(resp.ItemValues as? Post)
            }
            "deletePost" -> {
                view.onPostHide(resp.ItemValues as? Post)
            }
            "loadCircleUser" -> {
                view.onUserMention(resp.ItemValues as CircleUser)
            }
            "cancel" -> {
                // The "cancel" reply from onUserFollowed carries a Relation, but the view is only
                // notified through onPostLoadMore, without that value.
                view.onPostLoadMore()
            }
        }
    }

    /**
     * pageId goes to getUserPosts and to onPostsLoaded, where an empty value replaces the list
     * through showList and any other appends through onMorePostsLoaded.
     */
    override fun onPostUpdate(userId: String, pageId: String) {
        val api = connector.getApi(ApiCircleMain::class.java)
        val userPosts = api.getUserPosts(userId, pageId)
        connector.subscribe(userPosts) {
            onPostsLoaded(this, pageId, it)
        }
    }

    override fun onPostOpenById(userId: String) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        val relation = userApi.getRelation(userId)
        connector.subscribe(relation) {
            onFollowLoaded(this, it)
        }
    }

    /**
     * Deletes the post by its id under the tag "deletePost", whose reply reaches onPostHide in
     * onSuccess.
     */
    override fun onPostEdit(post: Post) {
        val api = connector.getApi(ApiCircleMain::class.java)
        val deletePost = api.deletePost(post.id)
        connector.execute(deletePost, "deletePost", this as RequestCallback<Post>)
    }

    /**
     * Loads the profile of userId under "loadCircleUser", and onSuccess passes the resulting
     * CircleUser to onUserMention.
     */
    override fun onPostShare(userId: String) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        val postFollow = userApi.getUser(userId)
        connector.load(postFollow, "loadCircleUser", this as RequestCallback<CircleUser>)
    }

    /**
     * Sends cancelFollow with the user's user_id under the tag "cancel".
     */
    override fun onUserFollowed(user: CircleUser) {
        val postFollow = connector.getApi(ApiCircleUser::class.java)
        val unitSpaceList = postFollow.cancelFollow(user.user_id)
        connector.execute(unitSpaceList, "cancel", this as RequestCallback<Relation>)
    }


    companion object {
        private fun onPostsLoaded(
            presenter: PostActionPresenter,
            pageId: String,
            resp: IResponse<*>
        ) {
            if (presenter.handleError(resp)) {
                return
            }
            // A non-empty page id means a further page is appended
            when {
                pageId.isNotEmpty() -> {
                    presenter.view.onMorePostsLoaded(resp.ListValues as List<Post>)
                }
                else -> {
                    presenter.view.showList(resp.ListValues as List<Post>)
                }
            }
        }

        private fun onFollowLoaded(presenter: PostActionPresenter, resp: IResponse<*>) {
            if (presenter.handleError(resp)) {
                return
            }
            // The Relation cast has no null check, so a success reply without an item throws here.
            presenter.view.onRelationAccept(resp.ItemValues as Relation)
        }
    }
}
