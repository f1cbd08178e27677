/*
 * Presenter actions for sending content into a talk by id and for opening a comment by id.
 */
package app.circle.callback

import app.base.ui.Presenter

interface MessageActionListener: Presenter {

    fun onMessageSend(talkId: String, content: String)
    fun onMessageOpen(commentId: String)
}
