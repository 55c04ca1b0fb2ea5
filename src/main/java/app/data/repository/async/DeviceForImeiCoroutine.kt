/*
 * Looks up a stored device by IMEI through the repository's database DAO and returns its nullable
 * result, passing a null imei through unchanged.
 */
package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class DeviceForImeiCoroutine(
    private val repository: DeviceDatabaseRepository,
    private val imei: String?,
) {
    suspend fun invoke(): DeviceEntity? {
        return repository.database.deviceInfoDao().getDeviceForImei(imei)
    }
}
