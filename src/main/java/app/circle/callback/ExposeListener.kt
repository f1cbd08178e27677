package app.circle.callback

import app.base.ui.Presenter
import com.veldator.design.circle.dto.Expose

interface ExposeListener: Presenter {

    /**
     * Receives the expose to submit (ExposePresenter uploads its proofs first).
     */
    fun onExposeChanged(expose: Expose)
}
