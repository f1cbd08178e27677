package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.UserSettings

/**
 * Presenter and its own callback; settings updates may arrive null.
 */
interface UserSettingsListener: Presenter, Presenter.Callback {

    /**
     * 设置更新
     */
    fun onSettingsChanged(settings: UserSettings?)
}
