/*
 * Loads a user's fans page by page, and loads the relation to a single user. Each request
 * subscribes a lambda that runs handleError before updating the view. The page id passed in is
 * carried into the handler so the result can be routed by it.
 */
package com.veldator.design.circle.presenter

import com.veldator.design.base.network.IResponse
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Relation
import app.upload.ApiCircleUser
import app.circle.callback.AccountActionListener as FansActionListener
import app.circle.callback.UserRelationEditListener
import app.base.ui.BasePresenter

class FansPresenter(userRelationEditListener: UserRelationEditListener) :
    BasePresenter<UserRelationEditListener>(userRelationEditListener),
    FansActionListener {

    fun onRelationLoaded(response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        view.onRelationEdit(response.ItemValues as Relation)
    }

    fun onFansLoaded(pageId: String, response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        var circleUserArrayList = response.ListValues as? MutableList<CircleUser>
        // An empty page id sends the list, possibly null, to showList; any other id sends it to
        // onFansLoaded with null turned into an empty list.
        if (pageId.isEmpty()) {
            view.showList(circleUserArrayList)
        } else {
            view.onFansLoaded(circleUserArrayList ?: emptyList())
        }
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        if (tag == "loadFans") {
        }
    }

    override fun onAccountOpen(userId: String) {
        var api = connector.getApi(ApiCircleUser::class.java)
        var stream = api.loadRelation(userId)
        connector.subscribe(stream) {this.onRelationLoaded(it)}
    }

    override fun onAccountUpdate(userId: String, pageId: String) {
        var api = connector.getApi(ApiCircleUser::class.java)
        var stream = api.loadFans(userId, pageId)
        connector.subscribe(stream) {this.onFansLoaded(pageId, it)}
    }
}
