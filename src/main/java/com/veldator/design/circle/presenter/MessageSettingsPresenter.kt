/*
 * Fetches, pages, deletes and clears messages, and loads and saves message settings for a
 * MessageSettingsListener view. Calls made with dataManager.request or requestSilently report back
 * to onSuccess by tag, while subscribe calls hand each response to a companion helper. After a
 * page change or a clear-all, the list is fetched again from the start by calling loadMessage with
 * an empty lastId.
 */
package com.veldator.design.circle.presenter

import app.upload.MessageApi
import app.upload.CircleSettingsApi as UserSettingsApi
import app.base.ui.BasePresenter
import com.alibaba.fastjson.JSON
import com.veldator.design.base.network.IResponse
import com.veldator.design.circle.dto.Message
import com.veldator.design.circle.dto.UserSettings
import app.circle.callback.MessageLoadListener
import app.circle.callback.MessageSettingsListener
import z7.ApiCallback as RequestCallback

class MessageSettingsPresenter(view: MessageSettingsListener) : BasePresenter<MessageSettingsListener>(view),
	MessageLoadListener {

	override fun onSettingsChanged(settings: UserSettings) {
		dataManager.getApi(UserSettingsApi::class.java).saveSettings(JSON.toJSONString(settings)).let { c ->
			dataManager.requestSilently(c, "saveSettings", this as RequestCallback<UserSettings>)
		}
	}

	override fun onPageChanged(type: Int) {
		dataManager.getApi(MessageApi::class.java).getMessages(type).let { c ->
			dataManager.subscribe(c) {
				reloadMessages(this, type, it)
			}
		}
	}

	override fun onMessageDelete(messageId: String) {
		dataManager.getApi(MessageApi::class.java).deleteMessage(messageId).let { c ->
			dataManager.subscribe(c) {
				ignoreResponse(it)
			}
		}
	}

	override fun loadMessage(type: Int, lastId: String, fileUrl: String?) {
		// Only types 0 and 1 are fetched, and any other type does nothing. An empty lastId marks a
		// first page, which onMessagesLoaded shows with showList; any other lastId sends the page
		// to showMessages.
		if (type == 0 || type == 1)
			dataManager.getApi(MessageApi::class.java).getMessages(type, lastId).let { c ->
				dataManager.subscribe(c) {
					onMessagesLoaded(this, lastId, it)
				}
			}
	}

	override fun onCountChanged(type: Int) {
		dataManager.getApi(MessageApi::class.java).cleanAllMessages(type, "").let { c ->
			dataManager.request(c, "cleanAllMessage", this as RequestCallback<Any>)
		}
	}

	override fun onSuccess(tag: String, resp: IResponse<*>) {
		when (tag) {
			"cleanAllMessage" -> {
				view.showToast("清理完成。")
				// Reloads type 1 from the first page, whatever type was cleared.
				loadMessage(1, "")
			}
			"loadUserSettings" -> {
				view.onMessageSettingsLoaded(resp.ItemValues as UserSettings)
			}
			"saveSettings" -> {
				view.onMessageSaved()
			}
		}
	}

	override fun onEmpty() {
		dataManager.getApi(UserSettingsApi::class.java).loadSettings().let { c ->
			dataManager.request(c, "loadUserSettings", this as RequestCallback<UserSettings>)
		}
	}

	companion object {
		private fun onMessagesLoaded(presenter: MessageSettingsPresenter, lastId: String, resp: IResponse<*>) {
			if (!presenter.handleError(resp))
				if (lastId.isEmpty())
					presenter.view.showList(resp.ListValues as List<Message>)
				else
					presenter.view.showMessages(resp.ListValues as List<Message>)
		}

		private fun reloadMessages(presenter: MessageSettingsPresenter, type: Int, resp: IResponse<*>) {
			// The response of the first getMessages call is not read, so the list shown comes from
			// this second fetch.
			presenter.loadMessage(type, "")
		}

		private fun ignoreResponse(resp: IResponse<*>) {}
	}
}
