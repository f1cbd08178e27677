/*
 * View callbacks for message settings: the loaded settings, completion of a save, the inherited
 * Message item callbacks, and further pages of messages.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.Message
import com.veldator.design.circle.dto.UserSettings

/**
 * 设置API的回调
 */
interface MessageSettingsListener: BaseView, BaseView.ItemCallback<Message> {

    /**
     * 加载完成
     */
    fun onMessageSettingsLoaded(settings: UserSettings)
    fun onMessageSaved()

    /**
     * 下一页：showList 给出第一页
     */
    fun showMessages(messages: List<Message>)
}
