package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.Expose

interface ExposeListener: Presenter {

    /**
     * Receives the current Expose state, which may be null here.
     */
    fun onExposeChanged(expose: Expose?)
}
