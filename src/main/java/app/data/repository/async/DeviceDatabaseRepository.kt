/*
 * Wraps the device table's DAO in suspend functions that list, insert, update and delete device
 * entities off the main thread, and looks up a device by IMEI through DeviceForImeiCoroutine. One
 * shared instance is created lazily. Each call takes the database from DVRDatabase.INSTANCE at the
 * moment of use.
 */
package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.repository.db.DVRDatabase
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceDatabaseRepository {

    /**
     * This is a getter, not a stored field, so each access reads DVRDatabase.INSTANCE again
     * instead of keeping the value from construction.
     */
    internal val database: DVRDatabase get() = DVRDatabase.INSTANCE

    suspend fun getAllDevices(): List<DeviceEntity> {
        // Every DAO call runs inside withContext(Dispatchers.IO), so callers can use these methods from
        // any coroutine and resume in their own context afterwards.
        return withContext(Dispatchers.IO) {
            database.deviceInfoDao().getAllDevices()
        }
    }

    suspend fun insertDevice(entity: DeviceEntity) {
        withContext(Dispatchers.IO) {
            database.deviceInfoDao().insertDevice(entity)
        }
    }

    suspend fun updateDevice(entity: DeviceEntity) :Int {
        var result = -1
        withContext(Dispatchers.IO) {
            result = database.deviceInfoDao().updateDevice(entity)
        }
        return result
    }

    suspend fun deleteDeviceList(list: List<DeviceEntity>) {
        withContext(Dispatchers.IO) {
            database.deviceInfoDao().deleteDeviceList(list)
        }
    }

    suspend fun getDeviceForImei(imei: String?): DeviceEntity? {
        return withContext(Dispatchers.IO) {
            // The label on this is needed because a plain this inside withContext is the
            // CoroutineScope, not the repository.
            DeviceForImeiCoroutine(this@DeviceDatabaseRepository, imei).invoke()
        }
    }

    /**
     * Singleton
     */
    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceDatabaseRepository() }
        @JvmStatic
        fun getInstance(): DeviceDatabaseRepository = lazyInstance.value
    }
}
