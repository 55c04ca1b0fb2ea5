/*
 * Closes the owner's page whenever a FinishViewEvent arrives; no event data is read.
 */
package app.event

import androidx.lifecycle.Observer

class FinishViewObserver<T>(private val owner: GlobalViewModelOwner) :
    Observer<T> {
    override fun onChanged(value: T?) {
        val event = value as FinishViewEvent
        owner.finishView()
    }

}
