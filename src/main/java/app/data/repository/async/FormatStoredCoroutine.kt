/*
 * Asks the device server to format its SD card, running the socket request on the IO dispatcher
 * and handing the reply to a callback through the repository's runOnMain. The integer status is
 * sent as a string after the client's IMEI, under the "formatSDCard" action with the client's
 * current timestamp.
 */
package app.data.repository.async

import app.about.viewmodel.DataResult
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FormatStoredCoroutine(private val repository: SeltaZaRepository, private val formatStatus: Int, private val result: DataResult.Callback<BaseData<Int>>) {

    /**
     * Suspends until the request returns or throws.
     */
    suspend fun formatStored() {
        withContext(Dispatchers.IO) {
            try {
                // For example, a status of 1 is sent as the string "1".
                var returnData = NetworkManager.getInstance().client.socketManager.socketUrl.formatSDCard(RequestBean(NetworkManager.getInstance().client.currentTimestamp(),"formatSDCard", arrayOf(NetworkManager.getInstance().client.imei, formatStatus.toString())))
                repository.runOnMain {
                    result.onResult(DataResult(returnData))
                }
            } catch (e: Exception) {
                // Failures are printed and reach the callback with no entity.
                e.printStackTrace()
                repository.runOnMain { result.onResult(DataResult(null)) }
            }
        }
    }
}
