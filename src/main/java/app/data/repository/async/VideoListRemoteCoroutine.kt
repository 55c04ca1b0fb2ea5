package app.data.repository.async

import app.about.viewmodel.DataResult
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData

class VideoListRemoteCoroutine(
    private val repository: VideoImageRepository,
    private val fileType: Int,
    private val resultCallback: (DataResult<BaseData>) -> Unit,
) {
    /**
     * The callback always gets exactly one result: the fetched data, or an empty BaseData if
     * fetching or delivering throws.
     */
    suspend fun invoke() {
        try {
            val result = repository.netManager.getFileData(fileType)
            repository.logTag?.let { "videoList: $result" }
            repository.deliverResult(resultCallback, result)
        } catch (e: Exception) {
            e.printStackTrace()
            // on failure the callback still gets an empty result
            repository.deliverResult(resultCallback, BaseData())
        }
    }
}
