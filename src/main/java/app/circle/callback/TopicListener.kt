package app.circle.callback

import app.base.ui.Presenter

interface TopicListener: Presenter {

    /**
     * tag is the paging cursor: "" for the first page, else the id of the last item shown.
     */
    fun onTopicSelected(tag: String)
}
