package app.data.repository.async

import android.util.Log

class GetLocalPairDeviceListCoroutine(
    private val repository: RegisterLoginRepository,
    private val resultCallback: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        try {
            val list = repository.database.deviceInfoDao().getDevices()
            Log.d(repository.tag, "localVideoList: $list")
            repository.deliverResult(resultCallback, list)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the callback receives null, which is why it takes Any?.
            repository.deliverResult(resultCallback, null)
        }
    }
}
