package app.circle.callback

import app.base.ui.Presenter

/**
 * 加载数据的回调
 */
interface LoadStateListener: Presenter {

    /**
     * 开始加载
     */
    fun onLoadStart()

    /**
     * 加载完成
     */
    fun onLoadEnd()
}
