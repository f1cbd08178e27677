/*
 * Requests the talk list for the session user's Id under the tag "loadData". onSuccess hands the
 * returned list to the view only for that tag and ignores other tags.
 */
package com.veldator.design.circle.presenter

import com.veldator.design.base.network.IResponse
import z7.ApiCallback as RequestCallback
import com.veldator.design.circle.dto.Talk
import app.upload.ApiCircleMain
import app.circle.callback.PostCallbackMarker
import app.circle.callback.TalkListener
import app.base.ui.BasePresenter
import app.session.UserSession

class TalkListPresenter(talkListListener: TalkListener) :
    BasePresenter<TalkListener>(talkListListener),
    PostCallbackMarker {

    override fun execute3() {
        var api = connector.getApi(ApiCircleMain::class.java)
        // The Id is read from UserSession each time execute3 runs, so it reflects whoever is
        // signed in at that moment.
        var stream = api.loadTalks(UserSession.getUser().Id)
        connector.request(stream, "loadData", this as RequestCallback<Talk>)
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        if (tag == "loadData") {
            view.showList(resp.ListValues as MutableList<Talk>)
        }
    }
}
