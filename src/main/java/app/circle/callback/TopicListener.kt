package app.circle.callback

import app.base.ui.Presenter

interface TopicListener: Presenter {

    /**
     * tag is nullable; implementations must handle a null selection.
     */
    fun onTopicSelected(tag: String?)
}
