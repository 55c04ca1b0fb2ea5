package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.repository.db.DVRDatabase
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

import kotlinx.coroutines.withContext

import m.a.j0

class DeviceDatabaseRepository {

    private val database: DVRDatabase = DVRDatabase.INSTANCE

    suspend fun getAllDevices(): List<DeviceEntity> {
        // Every DAO call runs inside withContext(j0.b_3), so callers can use these methods from
        // any coroutine and resume in their own context afterwards.
        return withContext(j0.b_3) {
            database.deviceInfoDao().getAllDevices()
        }
    }

    suspend fun insertDevice(it: DeviceEntity) {
        withContext(j0.b_3) {
            database.deviceInfoDao().insertDevice(it)
        }
    }

    suspend fun updateDevice(it: DeviceEntity) :Int {
        var result = -1
        withContext(j0.b_3) {
            // withContext returns only after this block finishes, so the result read below is the
            // DAO's value.
            result = database.deviceInfoDao().updateDevice(it)
        }
        return result
    }

    suspend fun deleteDeviceList(list: List<DeviceEntity>) {
        withContext(j0.b_3) {
            database.deviceInfoDao().deleteDeviceList(list)
        }
    }

    /**
     * Singleton
     */
    companion object {
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DeviceDatabaseRepository() }
        val instance: DeviceDatabaseRepository by lazyInstance
    }
}
