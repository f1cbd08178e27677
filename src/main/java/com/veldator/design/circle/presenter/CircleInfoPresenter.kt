/*
 * Fetches the current user's post categories and circle profile for a CategoryListener view.
 * onLoadStart requests categories under the tag "loadCategory" and onLoadEnd requests the circle
 * user under "loadCircleUser", both keyed by UserSession's user Id. onSuccess routes each reply by
 * its tag: categories go to the view, while the user is saved in CircleUserStore and not shown.
 */
package com.veldator.design.circle.presenter

import app.upload.ApiCircleMain
import app.upload.ApiCircleUser
import i8.CircleUserStore
import app.circle.callback.CategoryListener
import app.circle.callback.LoadStateListener
import com.veldator.design.base.network.IResponse
import z7.ApiCallback as RequestCallback
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.PostCategory
import app.base.ui.BasePresenter
import app.session.UserSession

class CircleInfoPresenter(view: CategoryListener) : BasePresenter<CategoryListener>(view),
    LoadStateListener {
    override fun onLoadStart() {
        val categoryApi = connector.getApi(ApiCircleMain::class.java)
        val getCategories = categoryApi.getCategories(UserSession.getUser().Id)
        // The tag passed here must match a branch in onSuccess, because a reply whose tag matches
        // no branch falls through the when and is dropped.
        connector.load(getCategories, "loadCategory", this as RequestCallback<PostCategory>)
    }

    override fun onLoadEnd() {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        val getCircleUser = userApi.getUser(UserSession.getUser().Id)
        connector.load(getCircleUser, "loadCircleUser", this as RequestCallback<CircleUser>)
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        when (tag) {
            "loadCategory" -> {
                view.onCategoriesLoaded(resp.ListValues as List<PostCategory>)
            }
            "loadCircleUser" -> {
                CircleUserStore.save(resp.ItemValues as CircleUser)
            }
        }
    }
}
