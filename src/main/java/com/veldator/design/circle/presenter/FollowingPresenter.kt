/*
 * Loads the users someone follows page by page, and loads the relation to a single user. Each
 * request subscribes a lambda that stops when handleError returns true and otherwise casts the
 * reply and passes it to the view. The page id given to onMessageSend travels into the handler to
 * choose the view callback.
 */
package com.veldator.design.circle.presenter

import com.veldator.design.base.network.IResponse
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Relation
import app.upload.ApiCircleUser
import app.circle.callback.MessageActionListener
import app.circle.callback.UserRelationRemoveListener
import app.base.ui.BasePresenter

class FollowingPresenter(userRelationRemoveListener: UserRelationRemoveListener) :
    BasePresenter<UserRelationRemoveListener>(userRelationRemoveListener),
    MessageActionListener {

    fun onRelationLoaded(response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        view.onRelationRemove(response.ItemValues as Relation)
    }

    fun onFollowingLoaded(pageId: String, response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        var circleUserArrayList = response.ListValues as? MutableList<CircleUser>
        // A "" page id goes to showList with the list as cast, which may be null; any other id
        // goes to onMoreUsersLoaded, where null becomes an empty list.
        if (pageId.isEmpty()) {
            view.showList(circleUserArrayList)
        } else {
            view.onMoreUsersLoaded(circleUserArrayList ?: emptyList())
        }
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        if (tag == "loadFans") {
        }
    }

    override fun onMessageOpen(userId: String) {
        var api = connector.getApi(ApiCircleUser::class.java)
        var stream = api.loadRelation(userId)
        connector.subscribe(stream) {this.onRelationLoaded(it)}
    }

    override fun onMessageSend(userId: String, pageId: String) {
        var api = connector.getApi(ApiCircleUser::class.java)
        var stream = api.loadFollowing(userId, pageId)
        connector.subscribe(stream) {this.onFollowingLoaded(pageId, it)}
    }
}
