/*
 * Launches a block in a given scope, returning its Job, and logs strings at debug level.
 */
package app.util

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CoroutineUtils {
    fun launchCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) = scope.launch(block = block)
}

fun String.logDebug() = Log.d("DVR", this)
