/*
 * Requests the list of pair words from the device with a "pairWord" command that carries only a
 * timestamp and the command name, then delivers the reply through the repository.
 */
package app.data.repository.async

import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean

class PairWordsCoroutine(
    private val repository: PairRepository,
    private val resultCallback: (BaseData<List<String>>?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val client = NetworkManager.getInstance().client
            val data = client.socketManager.socketUrl.pairWord(
                RequestBean(client.currentTimestamp(), "pairWord")
            )
            repository.onGetResponse(resultCallback, data)
        } catch (e: Exception) {
            e.printStackTrace()
            // Failure yields an empty BaseData, not null.
            repository.onGetResponse(resultCallback, BaseData<List<String>>())
        }
    }
}
