/*
 * Passes each LoadingEvent's visibility flag and its Job to showLoadingView; the Job is null for
 * non-coroutine work.
 */
package app.event

import androidx.lifecycle.Observer

/**
 *
 *说明:loading 加载
 */
class LoadingObserver<T>(private val owner: GlobalViewModelOwner) :
    Observer<T> {
    override fun onChanged(value: T?) {
        val event = value as LoadingEvent
        owner.showLoadingView(event.visible, event.coroutine)
    }

}
