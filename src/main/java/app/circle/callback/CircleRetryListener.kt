/*
 * View callback invoked to retry after a failure. It takes no arguments.
 */
package app.circle.callback

import app.base.ui.BaseView

/**
 * 异常重试的回调
 */
interface CircleRetryListener: BaseView {

    fun onRetry()
}
