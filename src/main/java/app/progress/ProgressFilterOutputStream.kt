/*
 * Output stream wrapper that forwards every write to the underlying stream and counts the bytes
 * both for the current request's RequestProgress and for the whole batch. Progress is reported
 * once it grows by the SDK's threshold or reaches its maximum, and batch callbacks run on the
 * batch's handler when one exists. Close reports every request's progress and notifies the batch
 * once more. setCurrentRequest must be called as each request starts writing, or its bytes count
 * only toward the batch.
 */
package app.progress

import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.internal.Validate
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

class ProgressFilterOutputStream(
    out: OutputStream,
    private val requests: GraphRequestBatch,
    private val progressMap: Map<GraphRequest, RequestProgress>,
    private val maxBytes: Long
) : FilterOutputStream(out), RequestProgressListener {
    private var currentProgress: RequestProgress? = null

    private var processedBytes: Long = 0
    private var lastReportedBytes: Long = 0

    init {
        Validate.sdkInitialized()
    }

    /**
     * Initialized after the init block, so the SDK must already be initialized when this is read.
     */
    private val minIncrement: Long = FacebookSdk.getOnProgressThreshold()

    override fun setCurrentRequest(request: GraphRequest?) {
        currentProgress = request?.let { progressMap[it] }
    }
    /**
     * Example with a threshold of 100 and no prior report: writing 60 bytes notifies nothing, and
     * a further 50 brings the total to 110, which notifies and sets the new baseline to 110.
     */
    private fun reportBytes(bytes: Long) {
        currentProgress?.let {
            it.progress += bytes
            val progress = it.progress
            val last = it.lastReported
            val inc = it.minIncrement
            val inc_exceed = progress >= last + inc
            val max_exceed = progress >= it.max
            if(inc_exceed || max_exceed) {
                it.report()
            }
        }
        processedBytes += bytes
        val len_check = processedBytes >= lastReportedBytes + minIncrement
        val proby_check = processedBytes >= maxBytes
        if(len_check || proby_check) {
            notifyListeners()
        }
    }

    @Throws(IOException::class)
    override fun close() {
        super.close()
        for(it in progressMap.values) {
            it.report()
        }
        notifyListeners()
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        out.write(b)
        reportBytes(1)
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray) {
        out.write(buffer)
        reportBytes(buffer.size.toLong())
    }

    @Throws(IOException::class)
    override fun write(buffer: ByteArray, offset: Int, length: Int) {
        out.write(buffer, offset, length)
        reportBytes(length.toLong())
    }

    private fun notifyListeners() {
        // Skips notification when no new bytes arrived since the last one, so close never repeats
        // an unchanged value.
        if(processedBytes > lastReportedBytes) {
            for (callback in requests.callbacks) {
                if(callback is GraphRequestBatch.OnProgressCallback) {
                    requests.callbackHandler?.let {
                        it.post(object : Runnable {
                            override fun run() {
                                if (CrashShieldHandler.isObjectCrashing(this)) {
                                    return
                                }

                                try {
                                    callback.onBatchProgress(requests, processedBytes, maxBytes)
                                } catch (throwable: Throwable) {
                                    CrashShieldHandler.handleThrowable(throwable, this)
                                }
                            }
                        })
                    } ?: {
                        // Without a handler the callback runs on the writing thread.
                        callback.onBatchProgress(requests, processedBytes, maxBytes)
                    }()
                }
            }
            lastReportedBytes = processedBytes
        }
    }
}
