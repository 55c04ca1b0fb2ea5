package app.data.repository.async

import app.net.client.NetworkManager
import app.about.viewmodel.DataResult
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the stored info from the DVR on the IO dispatcher and hands the response to [result].
 * Errors are printed and reach [result] with no entity.
 */
internal suspend fun SeltaZaRepository.fetchStoredInfo(result: DataResult.Callback<BaseData<StoredInfo>>) = withContext(Dispatchers.IO) {
    try {
        val client = NetworkManager.getInstance().client
        // Only the imei is sent as a parameter, under the method name "sysStoredInfo".
        val data: BaseData<StoredInfo> = client.socketManager.getSocketUrl()
            .sysStoredInfo(RequestBean(client.currentTimestamp(), "sysStoredInfo", arrayOf(client.imei)))
        runOnMain { result.onResult(DataResult(data)) }
    } catch (e: Exception) {
        e.printStackTrace()
        runOnMain { result.onResult(DataResult(null)) }
    }
}
