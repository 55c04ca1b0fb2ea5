package app.data.repository.async

import app.about.viewmodel.DataResult
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdasCoroutine(
    private val repository: SeltaZaRepository,
    private val adasInfo: AdasInfo,
    private val result: DataResult.Callback<BaseData<AdasInfo>>,
) {
    suspend fun invoke() {
        // The ADAS request runs on the IO dispatcher with the given adasInfo. On any exception the
        // trace is printed and the callback gets a result with no entity.
        withContext(Dispatchers.IO) {
            try {
                val data = NetworkManager.getInstance().client.getAdasInfo(adasInfo)
                repository.runOnMain {
                    result.onResult(DataResult(data))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                repository.runOnMain { result.onResult(DataResult(null)) }
            }
        }
    }
}
