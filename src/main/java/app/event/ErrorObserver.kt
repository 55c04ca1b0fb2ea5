/*
 * Casts each value to ErrorEvent and passes its data, as a nullable Throwable, to the owner's
 * showError.
 */
package app.event

import androidx.lifecycle.Observer

/**
 *
 *说明:公共错误信息处理
 */
class ErrorObserver<T>(private val owner: GlobalViewModelOwner) : Observer<T> {
    override fun onChanged(value: T?) {
        val event = value as ErrorEvent
        owner.showError(event.data as Throwable?)
    }
}
