package app.data.repository.async

import app.net.client.NetworkManager
import app.about.viewmodel.DataResult
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.RequestBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the unit setting to the DVR on the IO dispatcher and hands the response to [result].
 * Errors are printed and reach [result] with no entity.
 */
internal suspend fun SeltaZaRepository.fetchUnits(unit: Int, result: DataResult.Callback<BaseData<Int>>) = withContext(Dispatchers.IO) {
    try {
        val client = NetworkManager.getInstance().client
        // Parameters go as strings, imei first, then the unit value: 1 becomes "1".
        val data: BaseData<Int> = client.socketManager.getSocketUrl()
            .sysUnit(RequestBean(client.currentTimestamp(), "sysUnit", arrayOf(client.imei, unit.toString())))
        runOnMain { result.onResult(DataResult(data)) }
    } catch (e: Exception) {
        e.printStackTrace()
        runOnMain { result.onResult(DataResult(null)) }
    }
}
