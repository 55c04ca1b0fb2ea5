/*
 * Byte-counting stream that discards written data and only measures it, adding each write's size
 * to the current request's RequestProgress maximum and to a batch total, and creating that
 * RequestProgress lazily per request.
 */
package app.progress

import android.os.Handler
import com.facebook.GraphRequest
import java.io.OutputStream

class RequestProgressOutputStream(private val handler: Handler?) : OutputStream(), RequestProgressListener {
    private val progressMap = HashMap<GraphRequest, RequestProgress>()
    private var currentRequest: GraphRequest? = null
    private var currentProgress: RequestProgress? = null
    private var batchBytes: Int = 0

    override fun setCurrentRequest(request: GraphRequest?) {
        currentRequest = request
        currentProgress = request?.let { progressMap[it] }
    }
    /**
     * Writes made while no request is current are not counted anywhere.
     */
    fun addBytes(bytes: Long) {
        currentRequest?.let { request ->
            if (currentProgress == null) {
                // Caches the new entry so a later setCurrentRequest for the same request reuses
                // it.
                RequestProgress(handler, request).also {
                    currentProgress = it
                    progressMap[request] = it
                }
            }
            currentProgress?.let {
                it.max += bytes
            }
            batchBytes += bytes.toInt()
        }
    }
    override fun write(b: Int) {
        addBytes(1)
    }

    override fun write(buffer: ByteArray) {
        addBytes(buffer.size.toLong())
    }

    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        addBytes(length.toLong())
    }
}
