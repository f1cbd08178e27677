/*
 * Drives the account screen's server calls through the shared connector and routes each reply back
 * to the view by request tag. A finished load starts a version check, and a failed load fetches
 * the circle profile of the session user. onLoadMore submits a twice-hashed password. Every
 * request passes a tag string that onSuccess matches, so a tag changed on one side must change on
 * the other. The unregister reply closes every activity and opens the login route.
 */
package com.veldator.design.circle.presenter

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ActivityUtils
import com.veldator.design.base.dto.User
import com.veldator.design.base.dto.VersionResponse
import com.veldator.design.base.network.IResponse
import z7.ApiCallback as RequestCallback
import com.veldator.design.circle.dto.CircleUser
import com.alibaba.android.arouter.launcher.ARouter
import app.format.MiscUtils
import app.upload.ApiCircleUser
import api.service.UserAccountApi as CircleVersionApi
import app.circle.callback.CircleLoadListener
import app.circle.callback.CircleUserListener
import api.service.UserAccountApi as AccountApi
import app.base.ui.BasePresenter
import app.session.UserSession

class AccountPresenter(userListener: CircleUserListener) :
    BasePresenter<CircleUserListener>(userListener),
    CircleLoadListener {

    override fun onLoadComplete() {
        val versionCode: Int = AppUtils.getAppVersionCode()
        val versionName: String = AppUtils.getAppVersionName()
        val channel: String = MiscUtils.getDesignChannel()
        val id: String = UserSession.getUser().userName
        // True only when the int saved under this key equals the running version code. With
        // nothing saved, the default 0 is compared, so the result is false for any nonzero
        // version. Example: saved 57 and version 57 gives true.
        val noInform: Boolean =
            SPUtils.getInstance().getInt("3Ef6o0B1", 0) == versionCode
        val stream = connector.getApi(CircleVersionApi::class.java).fetchVersion(
            versionCode,
            versionName,
            channel,
            noInform,
            id,
            "",
            0
        )
        connector.request(stream, "checkSoftVersion", this as RequestCallback<VersionResponse>)
    }

    override fun onLoadFailed() {
        var api = connector.getApi(ApiCircleUser::class.java)
        var stream = api.loadUser(UserSession.getUser().Id)
        connector.requestWithTag(stream, "loadCircleUser", this as RequestCallback<CircleUser>)
    }

    override fun onSuccess(tag: String, resp: IResponse<*>) {
        when (tag) {
            "loadCircleUser" -> {
                view.onUserLoaded(resp.ItemValues as CircleUser)
            }
            "checkSoftVersion" -> {
                val versionResponse = resp.ItemValues as VersionResponse
                // An upgrade value of 0 only shows a fixed message; any other value hands the
                // whole response to the view.
                if (versionResponse.upgrade == 0) {
                    view.showMessage("当前为最新版本。")
                } else {
                    view.onVersionChecked(versionResponse)
                }
            }
            "unregister" -> {
                // Every open activity is finished before the login route opens, with loginType 1
                // and the main activity path passed as extras.
                ActivityUtils.finishAllActivities()
                ARouter.getInstance()
                    .build("/login/login")
                    .withInt("loginType", 1)
                    .withString("activityPath", "/app/mainActivity")
                    .navigation()
            }
        }
    }

    override fun onLoadMore(pswd: String) {
        // The hex string of the first MD5 digest is encoded as UTF-8 and hashed again, so the
        // value sent is a two-round digest of the password.
        val md5 = EncryptUtils.encryptMD5ToString(
            EncryptUtils.encryptMD5ToString(
                pswd.toByteArray(charset("UTF-8"))
            ).toByteArray(charset("UTF-8"))
        )
        val stream = connector.getApi(AccountApi::class.java)
            .fetchUserByCredentials(UserSession.getUser().Id, "1", md5)
        connector.request(stream, "unregister", this as RequestCallback<User>)
    }
}
