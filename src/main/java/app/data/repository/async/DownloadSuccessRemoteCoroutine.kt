/*
 * Sends the device a completion notice for one downloaded file by passing its numeric type, tile
 * and path to operationFinish, then logs the reply. A null bean or null type sends nothing, and
 * any exception is silently dropped.
 */
package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

/**
 * Report a finished download to the remote side by coroutine
 *
 *
 */
class DownloadSuccessRemoteCoroutine(
    private val repository: VideoImageRepository,
    private val videoImageBean: VideoImageListBean?
) {

    suspend fun run() {
        videoImageBean?.let { result ->
            val beanType = result.type
            if (beanType != null) {
                val type = beanType.toInt()
                try {
                    val response = repository.netManager.operationFinish(
                        type,
                        videoImageBean.tile,
                        videoImageBean.path
                    )

                    logD(repository.logTag, "downloadSuccessReturn : $response")
                } catch (e: Exception) {
                }
            }
        }
    }
}
