/*
 * Sends the chosen pair word to the device client and hands its reply to the callback through the
 * repository; on any exception the callback gets an empty BaseData, not null.
 */
package app.data.repository.async

import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData

class PairVerifyCoroutine(
    private val repository: PairRepository,
    private val word: String,
    private val resultCallback: (BaseData<String>?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val client = NetworkManager.getInstance().client
            val data = client.pairDevice(word)
            repository.onGetResponse(resultCallback, data)
        } catch (e: Exception) {
            e.printStackTrace()
            repository.onGetResponse(resultCallback, BaseData<String>())
        }
    }
}
