package app.circle.callback

import app.base.ui.BaseView

/**
 * 刷新数据的回调
 */
interface CircleRefreshListener: BaseView {

    /**
     * 刷新
     */
    fun onRefresh()
}
