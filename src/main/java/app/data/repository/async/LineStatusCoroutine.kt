package app.data.repository.async

import app.about.viewmodel.DataResult
import app.net.client.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Queries server state for an IMEI that may be null; it is passed on unchanged.
 */
class LineStatusCoroutine(
    private val repository: SeltaZaRepository, private val imei: String?,
    private val result: DataResult.Callback<Int>
) {
    suspend fun lineStatus() {
        withContext(Dispatchers.IO) {
            try {
                // As in the event and format requests, the callback is called on both the success
                // and the failure path here.
                var returnData = NetworkManager.getInstance().client.getServerState(imei)
                repository.runOnMain {
                    result.onResult(DataResult(returnData))
                }

            } catch (e: Exception) {
                // a failed query is reported as state 0
                repository.runOnMain {
                    result.onResult(DataResult(0))
                }
                e.printStackTrace()
            }
        }
    }
}
