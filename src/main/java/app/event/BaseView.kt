/*
 * Display callbacks for toasts, loading state, errors and closing, which the event observers call
 * on their owner.
 */
package app.event

import app.ui.UiBase
import kotlinx.coroutines.Job

/**
 *
 *说明:显示页面的回调接口
 */
interface BaseView : UiBase {

    fun showToast(msg: String?)

    /**
     * coroutine 一个是当前显示的协程,如果是非协程默认为null
     */
    fun showLoadingView(show: Boolean, coroutine: Job?)

    fun showError(exception: Throwable?)

    fun dismissLoading()

    fun finishView()
}
