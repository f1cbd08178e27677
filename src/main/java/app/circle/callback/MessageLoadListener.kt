/*
 * Presenter hooks for a message list: loading by type and cursor, count and page changes, deleting
 * by id, settings updates and the empty state.
 */
package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.UserSettings

interface MessageLoadListener: Presenter {

    /**
     * text is nullable and may be left out by callers.
     */
    fun loadMessage(type: Int, cursor: String, text: String? = "")
    fun onCountChanged(total: Int)
    fun onPageChanged(position: Int)
    fun onMessageDelete(id: String)

    /**
     * 更新
     */
    fun onSettingsChanged(settings: UserSettings)
    fun onEmpty()
}
