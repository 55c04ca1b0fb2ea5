/*
 * Sends a "deviceId" request carrying the client's imei and passes the reply's data to the
 * callback through the repository.
 */
package app.data.repository.async

import android.util.Log
import app.net.client.DvrClient
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean

class GetDeviceIdCoroutine(
    private val repository: RegisterLoginRepository,
    private val resultCallback: (Any) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val client = repository.netManager as DvrClient
            val baseData = client.socketManager.getSocketUrl().deviceId(
                RequestBean(client.currentTimestamp(), "deviceId", arrayOf(client.imei))
            )
            Log.d(repository.tag, "getDeviceId: $baseData")
            repository.onGetResponse(resultCallback, baseData.data)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a netManager that was never assigned or is not a DvrClient,
            // yields an empty string.
            repository.onGetResponse(resultCallback, "")
        }
    }
}
