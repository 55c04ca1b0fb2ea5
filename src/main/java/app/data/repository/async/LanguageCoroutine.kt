package app.data.repository.async

import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import app.about.viewmodel.DataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 切换语言
 */
class LanguageCoroutine(
    private val repository: SeltaZaRepository,
    language: String,
    private val result: DataResult.Callback<BaseData<String>>
) {
    private val language: String = language

    /**
     * Suspends the caller until the request finishes; the network call runs on Dispatchers.IO.
     */
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            try {
                val client = NetworkManager.getInstance().client
                // The request sends the imei first, then the language value, under the method
                // name "language".
                val baseData =
                    client.socketManager.getSocketUrl()
                        .language(RequestBean(client.currentTimestamp(), "language", arrayOf(client.imei, language)))
                // Deliver the result through the repository's dispatcher
                repository.runOnMain {
                    result.onResult(DataResult(baseData))
                }
            } catch (e: Exception) {
                // Any failure is printed and reaches result with no entity.
                e.printStackTrace()
                repository.runOnMain { result.onResult(DataResult(null)) }
            }
        }
    }
}
