/*
 * Combines Presenter with Presenter.Callback and has no body.
 */
package app.circle.callback

import app.base.ui.Presenter

interface PostCallbackMarker: Presenter, Presenter.Callback
