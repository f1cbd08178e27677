package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.Medal

/**
 * Presenter plus its own callback (execute3 loads the medals).
 */
interface MedalListener: Presenter, Presenter.Callback {

    /**
     * 回调勋章
     */
    fun onMedalGranted(medal: Medal)
}
