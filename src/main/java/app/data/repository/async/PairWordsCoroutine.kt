package app.data.repository.async

import dvr.companion.app.core.data.api.ApiController
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean

class PairWordsCoroutine(
    private val repository: PairRepository,
    private val resultCallback: (Any) -> Unit
) {
    /**
     * There is no dispatcher switch here, so this runs wherever invoke is called.
     */
    suspend operator fun invoke() {
        try {
            val client = ApiController.getInstance().client
            val data = client.socketManager.socketUrl.pairWord(
                RequestBean(client.currentTimestamp, "pairWord")
            )
            repository.deliverResult(resultCallback, data)
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures still reach the callback, with an empty BaseData in place of the response.
            repository.deliverResult(resultCallback, BaseData())
        }
    }
}
