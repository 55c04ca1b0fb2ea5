/*
 * Shows the event's data, cast to String, as a toast, and skips events whose data is null.
 */
package app.event

import androidx.lifecycle.Observer

class ToastObserver<T>(private val owner: GlobalViewModelOwner) :
    Observer<T> {
    override fun onChanged(value: T?) {
        val event = value as ToastEvent
        event.data?.also {
            owner.showToast(it as String?)
        }
    }
}
