/*
 * Sends a screen brightness value with the client's imei through the socket client on the IO
 * dispatcher, then hands the reply, or a result with no entity on any exception, to the callback
 * through the repository's runOnMain.
 */
package app.data.repository.async

import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import app.about.viewmodel.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScreenBrightnessCoroutine(
    private val repository: SeltaZaRepository, screenBrightness: Int, private val result: DataResult.Callback<BaseData<Int>>
) {
    private val screenBrightness: Int

    init {
        this.screenBrightness = screenBrightness
    }

    /**
     * The request and both delivery paths run inside one withContext block, so a caller's
     * coroutine resumes only after that block ends.
     */
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            try {
                val client = NetworkManager.getInstance().client
                // Brightness is sent after the imei as a decimal string, for example 70 becomes
                // "70"; the value is passed through unchecked.
                val baseData =
                    client.socketManager.getSocketUrl()
                        .screenBrightness(
                            RequestBean(
                                client.currentTimestamp(), "screenBrightness",
                                arrayOf(client.imei, screenBrightness.toString())
                            )
                        )
                // Delivery goes through runOnMain rather than directly from the IO context the
                // request ran in.
                repository.runOnMain { result.onResult(DataResult(baseData)) }
            } catch (e: Exception) {
                // Failures are printed and reach result with no entity.
                e.printStackTrace()
                repository.runOnMain { result.onResult(DataResult(null)) }
            }
        }
    }
}
