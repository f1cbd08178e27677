package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.base.dto.VersionResponse
import com.veldator.design.circle.dto.CircleUser

/**
 * 用户资料的回调
 */
interface CircleUserListener: BaseView {

    /**
     * 加载用户
     */
    fun onUserLoaded(usr: CircleUser?)

    /**
     * 加载版本
     */
    fun onVersionChecked(response: VersionResponse?)
}
