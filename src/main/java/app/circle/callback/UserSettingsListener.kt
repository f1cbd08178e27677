package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.UserSettings

/**
 * Presenter and its own callback (execute3 loads the settings).
 */
interface UserSettingsListener: Presenter, Presenter.Callback {

    /**
     * 设置更新
     */
    fun onSettingsChanged(settings: UserSettings)
}
