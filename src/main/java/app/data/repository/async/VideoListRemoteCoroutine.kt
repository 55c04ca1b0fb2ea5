/*
 * Fetches the remote file list for one file type through the repository's network manager, then
 * hands the result to the callback through the repository's onGetResponse.
 */
package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.IFileBean

class VideoListRemoteCoroutine(
    private val repository: VideoImageRepository,
    private val fileType: Int,
    private val resultCallback: (BaseData<List<IFileBean>>?) -> Unit,
) {
    suspend fun invoke() {
        try {
            val result = repository.netManager.getFileData(fileType)
            repository.onGetResponse(resultCallback, result)
        } catch (e: Exception) {
            // Any exception from getFileData is caught here, so the callback is still called.
            e.printStackTrace()
            // on failure the callback still gets an empty result
            repository.onGetResponse(resultCallback, BaseData<List<IFileBean>>())
        }
    }
}
