/*
 * Loads and saves the user's settings through CircleSettingsApi, with both requests answered in
 * onSuccess by tag. Saving serializes the whole UserSettings object to a single JSON string with
 * fastjson.
 */
package com.veldator.design.circle.presenter

import com.alibaba.fastjson.JSON
import com.veldator.design.base.network.IResponse
import z7.ApiCallback as RequestCallback
import com.veldator.design.circle.dto.UserSettings
import app.upload.CircleSettingsApi
import app.circle.callback.SettingsListener
import app.circle.callback.UserSettingsListener
import app.base.ui.BasePresenter

class UserSettingsPresenter(settingsListener: SettingsListener):
    BasePresenter<SettingsListener>(settingsListener),
    UserSettingsListener {

    override fun onSettingsChanged(userSettings: UserSettings) {
        var api = connector.getApi(CircleSettingsApi::class.java)
        val json = JSON.toJSONString(userSettings)
        var stream = api.saveSettings(json)
        connector.requestWithTag(stream, "saveSettings", this as RequestCallback<UserSettings>)
    }

    override fun execute3() {
        var api = connector.getApi(CircleSettingsApi::class.java)
        var stream = api.loadSettings()
        connector.request(stream, "loadData", this as RequestCallback<UserSettings>)
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        if (tag == "loadData") {
            // Loaded settings are cast from ItemValues and handed to the view as one object.
            view.onSettingsLoaded(resp.ItemValues as UserSettings)
        } else if (tag == "saveSettings") {

            // The save reply body is not read; the view is only notified that saving finished.
            view.onSettingsSaved()
        }
    }
}
