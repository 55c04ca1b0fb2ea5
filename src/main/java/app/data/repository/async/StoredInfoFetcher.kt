package app.data.repository.async

import app.net.client.NetworkManager
import app.about.viewmodel.DataResult
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the stored info from the DVR on the IO dispatcher and hands the response to [result].
 * Errors are only printed.
 */
internal suspend fun SeltaZaRepository.fetchStoredInfo(result: DataResult.Callback) = withContext(Dispatchers.IO) {
    try {
        val client = NetworkManager.getInstance().client
        // Only the session id is sent as a parameter, under the method name "sysStoredInfo".
        val data: BaseData = client.api.getSocketUrl()
            .sysStoredInfo(RequestBean(client.requestId(), "sysStoredInfo", arrayOf(client.sessionId)))
        val message = "stored Info: $data"
        runOnIo { result.onResult(DataResult(data)) }
    } catch (e: Exception) {
        // On failure [result] is never called, so callers get no reply.
        e.printStackTrace()
    }
}
