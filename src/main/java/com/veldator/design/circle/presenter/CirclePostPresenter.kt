/*
 * Loads posts, a relation to another user and a like for a PostRelationListener view. Each request
 * passes a lambda to connector.subscribe that forwards the response to a companion helper, with
 * the presenter as this. Every helper first calls handleError and stops when it returns true;
 * otherwise it casts the payload and calls one view method. onSuccess holds only an empty branch
 * for "loadCategory".
 */
package com.veldator.design.circle.presenter

import app.upload.ApiCircleMain
import app.upload.ApiCircleUser
import app.circle.callback.PostRelationListener
import app.circle.callback.TalkActionListener
import com.veldator.design.base.network.IResponse
import com.veldator.design.circle.dto.Like
import com.veldator.design.circle.dto.Post
import com.veldator.design.circle.dto.Relation
import app.base.ui.BasePresenter

class CirclePostPresenter(view: PostRelationListener) : BasePresenter<PostRelationListener>(view),
    TalkActionListener {
    /**
     * pageId is sent to getPosts and also captured by the lambda, so onPostsLoaded can choose
     * between showPosts and showList from it.
     */
    override fun onTalkSend(categoryId: String, pageId: String, location: String) {
        val api = connector.getApi(ApiCircleMain::class.java)
        val unitSpaceList = api.getPosts(categoryId, pageId, location)
        connector.subscribe(unitSpaceList) {
            onPostsLoaded(this, pageId, it)
        }
    }

    override fun onTalkOpen(userId: String) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        val relation = userApi.getRelation(userId)
        connector.subscribe(relation) {
            onRelationLoaded(this, it)
        }
    }

    override fun onTalkDelete(postId: String) {
        val api = connector.getApi(ApiCircleMain::class.java)
        // Requests a Like for postId through getLike; the reply reaches onLikeLoaded, which passes
        // it on to onLikeToggled.
        val unitSpaceList = api.getLike(postId)
        connector.subscribe(unitSpaceList) {
            onLikeLoaded(this, it)
        }
    }


    override fun onSuccess(tag: String, resp: IResponse<*>) {
        when (tag) {
            "loadCategory" -> {
            }
        }
    }

    companion object {
        /**
         * An empty pageId sends the list to showList, and any other value, such as "2", sends it
         * to showPosts.
         */
        private fun onPostsLoaded(
            presenter: CirclePostPresenter,
            pageId: String,
            resp: IResponse<*>
        ) {
            if (presenter.handleError(resp)) {
                return
            }
            // A non-empty page id means a further page is appended
            when {
                pageId.isNotEmpty() -> {
                    presenter.view.showPosts(resp.ListValues as List<Post>)
                }
                else -> {
                    presenter.view.showList(resp.ListValues as List<Post>)
                }
            }
        }

        private fun onRelationLoaded(
            presenter: CirclePostPresenter,
            resp: IResponse<out Any>
        ) {
            if (presenter.handleError(resp)) {
                return
            }
            // ItemValues is cast with a plain as, so a success response must carry a Relation item
            // or the cast throws.
            presenter.view.onRelationChanged(resp.ItemValues as Relation)
        }

        private fun onLikeLoaded(
            presenter: CirclePostPresenter,
            resp: IResponse<*>
        ) {
            // A refused like (e.g. by a user who blocked me) carries no item, only the error.
            if (presenter.handleError(resp)) {
                return
            }
            presenter.view.onLikeToggled(resp.ItemValues as Like)
        }
    }
}
