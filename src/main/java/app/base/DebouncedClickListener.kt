/*
 * Click listener that runs its action only while a shared flag is set, clears the flag when it
 * runs, and restores it one second after every click.
 */
package app.base

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 防连点
 */
class DebouncedClickListener(
    val clickEnabled: Ref.BooleanRef,
    val action: (v: View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (clickEnabled.element) {
            clickEnabled.element = false
            try {
                action(v)
            } catch (e: Exception) {
                // Exceptions thrown by the action are printed, not rethrown.
                e.printStackTrace()
            }
        }
        v.postDelayed({
            clickEnabled.element = true
        }, 1000)
    }
}
