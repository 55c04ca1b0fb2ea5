package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData

/**
 * set ADAS by coroutine
 *
 * @param resultCallback receives the returned data, or null on failure
 *
 */
class SetAdasRemoteCoroutine(
    private val repository: VideoImageRepository,
    private val adasInfo: AdasInfo?,
    private val resultCallback: (data: BaseData<AdasInfo>?) -> Unit
) {

    suspend fun run() {
        try {
            val data = repository.netManager.getAdasInfo(adasInfo)
            repository.onGetResponse(resultCallback, data)
        } catch (e: Exception) {
            // A failure goes to the same callback as success, with null data, so the caller must
            // treat null as failure.
            e.printStackTrace()
            repository.onGetResponse(resultCallback, null)
        }
    }
}
