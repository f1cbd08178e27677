/*
 * View callback for blocking a user. The user passed may be null.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.CircleUser

interface CircleUserActionListener: BaseView {

    /**
     * 拉黑用户
     */
    fun onUserBlock(user: CircleUser?)
}
