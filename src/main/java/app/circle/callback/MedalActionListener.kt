/*
 * View callbacks for a medal list: the inherited Medal item callbacks, opening a medal by id, and
 * selecting a medal, which accepts null.
 */
package app.circle.callback

import app.base.ui.BaseView
import com.veldator.design.circle.dto.Medal

interface MedalActionListener: BaseView, BaseView.ItemCallback<Medal> {

    /**
     * 打开勋章
     */
    fun onMedalOpen(medalId: String)

    /**
     * 选中勋章
     */
    fun onMedalSelected(medal: Medal?)
}
