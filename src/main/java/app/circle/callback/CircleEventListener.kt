/*
 * Presenter actions on circle events, each keyed by a string event id, plus selection of a date
 * and of a page index.
 */
package app.circle.callback

import app.base.ui.Presenter
import java.util.Date

interface CircleEventListener: Presenter {

    fun onDateSelected(data: Date)
    fun onPageSelected(index: Int)
    fun onEventTag(event_id: String)
    fun onEventOpen(event_id: String)
    fun onEventSend(event_id: String, relation: String)
    fun onEventUpdate(event_id: String, title: String)
    fun onEventDelete(event_id: String)
    fun onEventShare(event_id: String)

}
