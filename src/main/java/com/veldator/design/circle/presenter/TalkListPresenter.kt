package com.veldator.design.circle.presenter

import com.veldator.design.base.network.IResponse
import com.veldator.design.base.network.RequestCallback
import com.veldator.design.circle.dto.Talk
import app.upload.ApiCircleMain
import app.circle.callback.TalkActionListener
import app.circle.callback.TalkListener
import app.base.ui.BasePresenter
import w7.UserSession

class TalkListPresenter(talkListListener: TalkListener) :
    BasePresenter<TalkListener>(talkListListener),
    TalkActionListener {

    override fun loadData() {
        var api = connector.getApi(ApiCircleMain::class.java)
        var stream = api.loadTalks(UserSession.getUser().Id)
        connector.request(stream, "loadData", this as RequestCallback<Talk>)
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        if (tag == "loadData") {
            view.onDataLoaded(resp.ListValues as MutableList<Talk>)
        }
    }
}
