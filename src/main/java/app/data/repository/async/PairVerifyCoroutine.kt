package app.data.repository.async

import dvr.companion.app.core.data.api.ApiController
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData

class PairVerifyCoroutine(
    private val repository: PairRepository,
    private val word: String,
    private val resultCallback: (Any) -> Unit
) {
    /**
     * This runs on the caller's dispatcher, with no withContext.
     */
    suspend operator fun invoke() {
        try {
            val client = ApiController.getInstance().client
            val data = client.pairDevice(word)
            repository.deliverResult(resultCallback, data)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed pairing reports an empty BaseData instead of throwing.
            repository.deliverResult(resultCallback, BaseData())
        }
    }
}
