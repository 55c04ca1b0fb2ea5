package app.data.repository.async

import app.net.client.NetworkManager
import app.about.viewmodel.DataResult
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the screen timeout to the DVR on the IO dispatcher and hands the response to [result].
 * Errors are printed and reach [result] with no entity.
 */
internal suspend fun SeltaZaRepository.fetchScreenTimeout(time: Int, result: DataResult.Callback<BaseData<Int>>) = withContext(Dispatchers.IO) {
    try {
        val client = NetworkManager.getInstance().client
        // Parameters go as strings, imei first, then the timeout: 30 becomes "30".
        val data: BaseData<Int> = client.socketManager.getSocketUrl()
            .screenTimeout(RequestBean(client.currentTimestamp(), "screenTimeout", arrayOf(client.imei, time.toString())))
        runOnMain { result.onResult(DataResult(data)) }
    } catch (e: Exception) {
        e.printStackTrace()
        runOnMain { result.onResult(DataResult(null)) }
    }
}
