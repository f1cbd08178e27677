/*
 * Updates fields of the user's circle profile for a CircleUserActionListener view. Each handler
 * builds a text of comma-separated key=value pairs, wraps it in RequestParam, serializes it with
 * fastjson and sends it through updateUser via connector.execute. The identity check uses the tag
 * "idCardAuth", and every other edit uses "editUser". onSuccess hands the returned CircleUser to
 * onUserBlock for both tags; for "editUser" only, it also shows a toast.
 */
package com.veldator.design.circle.presenter

import app.upload.ApiCircleUser
import app.circle.callback.CircleEventListener
import app.circle.callback.CircleUserActionListener
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.veldator.design.base.network.IResponse
import z7.ApiCallback as RequestCallback
import com.veldator.design.circle.dto.CircleUser
import com.veldator.design.circle.dto.RequestParam
import app.base.ui.BasePresenter
import app.format.MiscUtils
import java.io.File
import java.util.Date

class UserEditPresenter(view: CircleUserActionListener) :
    BasePresenter<CircleUserActionListener>(view), CircleEventListener {

    override fun onEventSend(name: String, idCard: String) {
        val api = connector.getApi(ApiCircleUser::class.java)
        // For example, name "A" and idCard "123" produce the text "real_name=A,id_card=123", which
        // fastjson then serializes inside RequestParam.
        val requestParam = api.updateUser(
            JSON.toJSONString(RequestParam("real_name=$name,id_card=$idCard"))
        )
        connector.execute(requestParam, "idCardAuth", this as RequestCallback<CircleUser>)
    }

    override fun onEventTag(avatar: String) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        // The File for the given path goes to MiscUtils.encodeBase64, and its result is inserted
        // as the avatar value in the same single-pair text format.
        val encodeBase64 = MiscUtils.encodeBase64(File(avatar))
        val requestParam = userApi.updateUser(
            JSON.toJSONString(RequestParam("avatar=$encodeBase64"))
        )
        connector.execute(requestParam, "editUser", this as RequestCallback<CircleUser>)
    }

    override fun onEventShare(name: String) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        val requestParam = userApi.updateUser(
            JSON.toJSONString(RequestParam("nick_name=$name"))
        )
        connector.execute(requestParam, "editUser", this as RequestCallback<CircleUser>)
    }

    override fun onEventUpdate(province: String, city: String) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        val requestParam = userApi.updateUser(
            JSON.toJSONString(
                RequestParam(
                    "address_province=$province,address_city=$city"
                )
            )
        )
        connector.execute(requestParam, "editUser", this as RequestCallback<CircleUser>)
    }

    override fun onEventOpen(path: String) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        // Uses the same encoding as onEventTag, but sends the result under the bg_image key.
        val encodeBase64 = MiscUtils.encodeBase64(File(path))
        val requestParam = userApi.updateUser(
            JSON.toJSONString(RequestParam("bg_image=$encodeBase64"))
        )
        connector.execute(requestParam, "editUser", this as RequestCallback<CircleUser>)
    }

    override fun onEventDelete(intro: String) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        val requestParam = userApi.updateUser(
            JSON.toJSONString(RequestParam("introduction=$intro"))
        )
        connector.execute(requestParam, "editUser", this as RequestCallback<CircleUser>)
    }

    /**
     * The Int is inserted in decimal form, so gender 1 becomes "gender=1".
     */
    override fun onPageSelected(gender: Int) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        val requestParam = userApi.updateUser(
            JSON.toJSONString(
                RequestParam(
                    "gender=$gender"
                )
            )
        )
        connector.execute(requestParam, "editUser", this as RequestCallback<CircleUser>)
    }

    override fun onDateSelected(birth: Date) {
        val userApi = connector.getApi(ApiCircleUser::class.java)
        // TimeUtils.date2String formats the Date with that library's default pattern before it
        // becomes the birth value.
        val requestParam = userApi.updateUser(
            JSON.toJSONString(
                RequestParam(
                    "birth=${TimeUtils.date2String(birth)}"
                )
            )
        )
        connector.execute(requestParam, "editUser", this as RequestCallback<CircleUser>)
    }

    /**
     * Both tags refresh the view with the returned CircleUser through onUserBlock; only "editUser"
     * also shows a toast, so an identity check updates the view without one.
     */
    override fun onSuccess(tag: String, resp: IResponse<*>) {
        when (tag) {
            "idCardAuth" -> {
                view.onUserBlock(resp.ItemValues as CircleUser)
            }
            "editUser" -> {
                view.onUserBlock(resp.ItemValues as CircleUser)
                view.showToast("修改成功")
            }
        }
    }
}
