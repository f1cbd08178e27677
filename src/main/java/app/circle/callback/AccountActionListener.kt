/*
 * Presenter callbacks for updating an account's nickname or opening an account by its user id.
 */
package app.circle.callback

import app.base.ui.Presenter

interface AccountActionListener: Presenter {

    fun onAccountUpdate(user_id: String, nickname: String)

    fun onAccountOpen(user_id: String)
}
