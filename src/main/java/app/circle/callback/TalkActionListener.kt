/*
 * Presenter actions on a talk by id: sending content with a scheme, opening it and deleting it.
 */
package app.circle.callback

import app.base.ui.Presenter

interface TalkActionListener: Presenter {

    fun onTalkSend(talkId: String, content: String, scheme: String)

    fun onTalkOpen(talkId: String)

    fun onTalkDelete(talkId: String)
}
