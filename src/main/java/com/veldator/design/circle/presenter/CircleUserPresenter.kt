/*
 * Loads the circle's user list and removes users through CircleUserApi, sending the results to the
 * UserRelationListener view. The list call goes through dataManager.subscribe, which hands the
 * response to a companion helper. Removal goes through dataManager.request with the tag "remove",
 * so its result comes back through onSuccess as a Relation.
 */
package com.veldator.design.circle.presenter

import app.upload.CircleUserApi
import app.base.ui.BasePresenter
import com.veldator.design.base.network.IResponse
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.Relation
import app.circle.callback.RemovableListener
import app.circle.callback.UserRelationListener
import z7.ApiCallback as RequestCallback

class CircleUserPresenter(view: UserRelationListener) : BasePresenter<UserRelationListener>(view),
	RemovableListener {

	override fun execute3() {
		dataManager.getApi(CircleUserApi::class.java).getUsers().let { c ->
			dataManager.subscribe(c) {
				onUserListResponse(this, it)
			}
		}
	}

	override fun onSuccess(tag: String, resp: IResponse<*>) {
		when (tag) {
			"remove" -> view.onRelationUpdate(resp.ItemValues as Relation)
		}
	}

	override fun remove(userId: String) {
		dataManager.getApi(CircleUserApi::class.java).removeUser(userId).let { c ->
			dataManager.request(c, "remove", this as RequestCallback<Relation>)
		}
	}

	companion object {
		/**
		 * Shows the list only when handleError reports no error, and casts ListValues to
		 * MutableList<CircleUser>.
		 */
		private fun onUserListResponse(presenter: CircleUserPresenter, resp: IResponse<*>) {
			if (!presenter.handleError(resp))
				presenter.view.showList(resp.ListValues as MutableList<CircleUser>)
		}
	}
}
