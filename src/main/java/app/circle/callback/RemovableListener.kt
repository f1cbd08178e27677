/*
 * Presenter and its Callback, with one extra action that removes by string id.
 */
package app.circle.callback

import app.base.ui.Presenter

interface RemovableListener: Presenter, Presenter.Callback {

    fun remove(id: String)
}
