/*
 * Suspend-based access to stored dashcam rows: list them all, look one up by IMEI (null when there
 * is no match), and insert, update and delete in bulk.
 */
package app.db.device

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

/**
 * The DAO of the device_info table (DVRDatabase.deviceInfoDao), implemented by DeviceDaoImpl.
 */
interface DeviceDao {
    suspend fun getAllDevices(): List<DeviceEntity>

    suspend fun getDeviceForImei(imei: String?): DeviceEntity?

    suspend fun insertDevice(vararg entities: DeviceEntity)

    suspend fun updateDevice(vararg entities: DeviceEntity): Int

    suspend fun deleteDeviceList(list: List<DeviceEntity>): Int
}
