package app.data.repository.async

import android.util.Log
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class GetLocalPairDeviceListCoroutine(
    private val repository: RegisterLoginRepository,
    private val resultCallback: (List<DeviceEntity>?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val list = repository.database.deviceInfoDao().getAllDevices()
            Log.d(repository.tag, "localVideoList: $list")
            repository.onGetResponse(resultCallback, list)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the callback receives null, which is why it takes a nullable list.
            repository.onGetResponse(resultCallback, null)
        }
    }
}
