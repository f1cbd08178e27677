/*
 * View item callbacks for Talk entries. Nothing is declared beyond the inherited callbacks.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.Talk

interface TalkListener: BaseView, BaseView.ItemCallback<Talk> {

}
