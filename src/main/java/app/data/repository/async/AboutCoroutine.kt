package app.data.repository.async

import app.about.viewmodel.DataResult
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AboutCoroutine(
    private val repository: SeltaZaRepository,
    private val result: DataResult.Callback<BaseData<SysAboutInfo>>,
) {
    suspend fun invoke() {
        // The request runs on the IO dispatcher. If it throws, the trace is printed and the
        // callback gets a result with no entity.
        withContext(Dispatchers.IO) {
            try {
                val data = NetworkManager.getInstance().client.sysAbout()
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
