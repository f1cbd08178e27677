/*
 * Combines Presenter with Presenter.Callback and adds no members of its own.
 */
package app.circle.callback

import app.base.ui.Presenter

interface CircleCallback: Presenter, Presenter.Callback {

}
