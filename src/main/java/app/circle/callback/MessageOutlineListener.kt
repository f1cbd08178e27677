/*
 * View item callbacks for MessageOutline entries. Nothing is declared beyond the inherited
 * callbacks.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.MessageOutline

interface MessageOutlineListener: BaseView, BaseView.ItemCallback<MessageOutline> {

}
