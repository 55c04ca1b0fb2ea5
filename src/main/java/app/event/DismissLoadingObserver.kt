/*
 * Casts each emitted value to DismissLoadingEvent, so any other type throws, then asks the owner
 * to dismiss loading.
 */
package app.event

import androidx.lifecycle.Observer

/**
 *
 *说明:loading 加载掩藏
 */
class DismissLoadingObserver<T>(private val owner: GlobalViewModelOwner) :
    Observer<T> {
    override fun onChanged(value: T?) {
        val dismiss = value as DismissLoadingEvent
        owner.dismissLoading()
    }
}
