/*
 * Presenter hooks for cursor-based paging: a request for more, then completion or failure.
 */
package app.circle.callback

import app.base.ui.Presenter

/**
 * 加载数据的回调
 */
interface CircleLoadListener: Presenter {

    fun onLoadMore(cursor: String)

    /**
     * 加载完成
     */
    fun onLoadComplete()

    /**
     * 加载失败
     */
    fun onLoadFailed()
}
