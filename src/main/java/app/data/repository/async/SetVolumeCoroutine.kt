/*
 * Sets the dashcam volume by sending a "sysVolume" request with the client's imei and the level as
 * text, then reports the outcome through the callback. For a level of 7 the arguments are the imei
 * and "7".
 */
package app.data.repository.async

import app.about.viewmodel.DataResult
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetVolumeCoroutine(
    private val repository: SeltaZaRepository,
    private val sounds: Int,
    private val result: DataResult.Callback<BaseData<Int>>
) {
    suspend operator fun invoke() {
        // The whole request, error path included, runs on the IO dispatcher, and invoke suspends
        // until it finishes.
        withContext(Dispatchers.IO) {
            try {
                val client = NetworkManager.getInstance().client
                val data = client.socketManager.socketUrl.sysVolume(
                    RequestBean(
                        client.currentTimestamp(), "sysVolume",
                        arrayOf(client.imei, sounds.toString())
                    )
                )
                repository.runOnMain {
                    result.onResult(DataResult(data))
                }
            } catch (e: Exception) {
                // On failure the callback gets a result with no entity.
                e.printStackTrace()
                repository.runOnMain { result.onResult(DataResult(null)) }
            }
        }
    }
}
