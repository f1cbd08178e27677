/*
 * Loads the medal list with a tagged request answered in onSuccess, and selects a medal by sending
 * its id through selectMedal. A successful selection mutates the passed Medal object before the
 * view sees it, so the caller's instance changes too.
 */
package com.veldator.design.circle.presenter

import com.alibaba.fastjson.JSON
import com.veldator.design.base.network.IResponse
import z7.ApiCallback as RequestCallback
import com.veldator.design.circle.dto.Medal
import com.veldator.design.circle.dto.RequestParam
import app.upload.ApiCircleUser
import app.upload.CircleMedalApi
import app.circle.callback.MedalActionListener
import app.circle.callback.MedalListener
import app.base.ui.BasePresenter

class MedalPresenter(medalActionListener: MedalActionListener) :
    BasePresenter<MedalActionListener>(medalActionListener),
    MedalListener {

    private fun onMedalSelected(medal: Medal, response: IResponse<*>) {
        if (handleError(response)) {
            return
        }

        medal.selected = true
        view.onMedalSelected(medal)
    }

    override fun onMedalGranted(medal: Medal) {

        var api = connector.getApi(ApiCircleUser::class.java)
        // The body is a RequestParam holding a query-style string, serialized to JSON; a medal
        // with id 7 sends "medal_id=7".
        var json = JSON.toJSONString(RequestParam("medal_id=" + medal.id))
        var stream = api.selectMedal(json)

        connector.observe(stream) { this.onMedalSelected(medal, it) }
    }

    override fun execute3() {
        var api = connector.getApi(CircleMedalApi::class.java)
        var stream = api.loadMedals()
        connector.request(stream, "loadData", this as RequestCallback<Medal>)
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        if (tag == "loadData") {
            view.showList(resp.ListValues as MutableList<Medal>?)
            // A null SingleValues reaches the view as an empty string.
            view.onMedalOpen(resp.SingleValues ?: "")
        }
    }
}
