package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.UserSettings

/**
 * 设置API的回调
 */
interface SettingsListener: BaseView {

    /**
     * 加载完成
     */
    fun onSettingsLoaded(settings: UserSettings?)

    /**
     * 保存完成
     */
    fun onSettingsSaved()
}
