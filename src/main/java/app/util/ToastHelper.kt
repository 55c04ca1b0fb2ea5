/*
 * Shows one toast at a time, replacing any visible one, and closes it on a shared Timer after the
 * requested time.
 */
package app.util

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max

object ToastHelper {
    private var toast: Toast? = null
    val currentToast: Toast? get() = toast
    private val timer = Timer()
    private var cancelTask: ToastCancelTask? = null

    fun showToast(context: Context?, msg: String?, duration: Int = 2000) {
        if (context == null || TextUtils.isEmpty(msg)) return

        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
        toast!!.show()
        cancelTask?.cancel()
        val task = ToastCancelTask()
        cancelTask = task
        // Short durations are raised to 1000 ms, so 500 gives 1000; the earlier task was cancelled
        // so that it cannot close this new toast.
        timer.schedule(task, max(1000, duration).toLong())
    }

    private class ToastCancelTask : TimerTask() {
        override fun run() {
            toast?.cancel()
            cancel()
        }
    }
}
