/*
 * Sends one event record to the device server through the shared socket client on the IO
 * dispatcher, then passes the reply to a callback by way of the repository's runOnMain. The event
 * is turned into JSON with Gson and sent with the client's current timestamp, the "eventInfo"
 * action name and the client's IMEI.
 */
package app.data.repository.async

import app.about.viewmodel.DataResult
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventSubmitCoroutine(private val repository: SeltaZaRepository, private val eventInfo: EventInfo, private val result: DataResult.Callback<BaseData<EventInfo>>) {

    suspend fun submit() {
        withContext(Dispatchers.IO) {
            try {
                // The argument array keeps this order: the IMEI first, then the event JSON.
                var returnData = NetworkManager.getInstance().client.socketManager.socketUrl.eventInfo(RequestBean(NetworkManager.getInstance().client.currentTimestamp(),"eventInfo", arrayOf(NetworkManager.getInstance().client.imei, Gson().toJson(eventInfo))))
                // The reply goes back through runOnMain rather than straight from the IO thread.
                repository.runOnMain {
                    result.onResult(DataResult(returnData))
                }
            } catch (e: Exception) {
                // On any failure the trace is printed and the callback gets no entity.
                e.printStackTrace()
                repository.runOnMain { result.onResult(DataResult(null)) }
            }
        }
    }
}
