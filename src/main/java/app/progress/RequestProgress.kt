/*
 * Counts the bytes one GraphRequest has sent and passes them to the request's OnProgressCallback.
 * A stream updates progress and max, then calls report(), which posts to callbackHandler if there
 * is one and otherwise calls back on the current thread.
 */
package app.progress

import android.os.Handler
import com.facebook.FacebookSdk
import com.facebook.GraphRequest

/**
 * One request's upload progress: the part of facebook-core's RequestProgress that the progress
 * streams use and that the SDK keeps private (the last reported count, the threshold, report()).
 */
class RequestProgress(private val callbackHandler: Handler?, private val request: GraphRequest) {
    val minIncrement: Long = FacebookSdk.getOnProgressThreshold()
    var progress: Long = 0
    var max: Long = 0
    var lastReported: Long = 0
        private set

    /** Tells the request's progress callback the bytes sent so far, once per new count. */
    fun report() {
        val callback = request.callback
        if (progress > lastReported && max > 0 && callback is GraphRequest.OnProgressCallback) {
            // Copied first because the posted lambda runs later and would otherwise read the
            // values of that later moment.
            val current = progress
            val total = max
            callbackHandler?.post { callback.onProgress(current, total) } ?: callback.onProgress(current, total)
            lastReported = progress
        }
    }
}
