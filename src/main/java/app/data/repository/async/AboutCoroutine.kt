package app.data.repository.async

import app.about.viewmodel.DataResult
import app.net.client.ApiController
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AboutCoroutine(
    private val repository: SeltaZaRepository,
    private val result: DataResult.Callback<BaseData>,
) {
    suspend fun invoke() {
        // The request runs on the IO dispatcher. If it throws, the trace is printed and the
        // callback is never called, so callers get no result.
        withContext(Dispatchers.IO) {
            try {
                val data = ApiController.getInstance().client.sysAbout()
                "about: $data"
                repository.runOnIo {
                    result.onResult(DataResult(data))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
