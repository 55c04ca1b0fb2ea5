/*
 * After a half-second wait, builds a playback Uri for a remote file bean from its type, tile and
 * path, and passes it to the callback through the repository's onGetResponse.
 */
package app.data.repository.async

import android.net.Uri
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import kotlinx.coroutines.delay

class VideoPlayRemoteCoroutine(
    private val repository: VideoImageRepository,
    private val listBean: VideoImageListBean?,
    private val resultCallback: (Uri?) -> Unit,
) {
    suspend fun invoke() {
        // The delay sits outside the try, so cancellation during the wait ends invoke without
        // calling the callback.
        delay(500)
            try {
            // A null bean or type, or an exception, delivers a null Uri.
            val result = listBean?.type?.toInt()?.let { repository.netManager.buildPlayUri(it, listBean.tile, listBean.path) }
            repository.onGetResponse(resultCallback, result)
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures end up on the same path as a missing bean, with a null Uri.
            repository.onGetResponse(resultCallback, null)
        }
    }
}
