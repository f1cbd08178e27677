/*
 * Loads message outlines for a MessageOutlineListener view. execute3 requests getMessageOutline
 * from MessageApi under the tag "loadData". When that tag comes back, onSuccess casts the returned
 * list to a mutable list of MessageOutline and hands it to showList.
 */
package com.veldator.design.circle.presenter

import app.upload.MessageApi
import app.circle.callback.CircleCallback
import app.circle.callback.MessageOutlineListener
import com.veldator.design.base.network.IResponse
import z7.ApiCallback as RequestCallback
import com.veldator.design.circle.dto.MessageOutline
import app.base.ui.BasePresenter

class MessageListPresenter(view: MessageOutlineListener) : BasePresenter<MessageOutlineListener>(
    view
), CircleCallback {

    override fun execute3() {
        val messageApi = connector.getApi(MessageApi::class.java)
        val unitSpaceList = messageApi.getMessageOutline()
        connector.load(unitSpaceList, "loadData", this as RequestCallback<MessageOutline>)
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        if (tag == "loadData") {
            view.showList(resp.ListValues as MutableList<MessageOutline>)
        }
    }
}
