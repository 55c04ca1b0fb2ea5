/*
 * Checks that a version 1 database file is upgraded when DVRDatabase opens, and that devices can
 * then be inserted, found, updated and deleted.
 */
package app.data

import android.database.sqlite.SQLiteDatabase
import app.data.repository.async.DeviceDatabaseRepository
import com.evderel.dvr.dvrcompanionapp.data.repository.db.DVRDatabase
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceDatabaseTest {

    @Test
    fun versionOneFileIsMigratedThenDevicesAreSavedFoundUpdatedAndDeleted() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // A file written by version 1, before warning_mute existed
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("dvr_companion.db").apply { parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE device_info (device_imei TEXT NOT NULL PRIMARY KEY, device_name TEXT, device_ble_service_uuid TEXT, device_ssid TEXT, device_password TEXT)")
            it.execSQL("INSERT INTO device_info (device_imei, device_name) VALUES ('111', 'old cam')")
            // Version 1 is below the schema's 2, so opening triggers the upgrade.
            it.version = 1
        }
        DVRDatabase.getDatabase(app)
        val devices = DeviceDatabaseRepository.getInstance()
        // The old row survives with warningMute 1, the column's default.
        assertEquals(listOf(DeviceEntity("111", "old cam", warningMute = 1)), devices.getAllDevices())

        val cam = DeviceEntity("222", "new cam", deviceSsid = "DASHCAM-222", warningMute = 0)
        devices.insertDevice(cam)
        assertEquals(cam, devices.getDeviceForImei("222"))
        // The update reports one changed row.
        assertEquals(1, devices.updateDevice(cam.copy(deviceName = "front")))
        assertEquals("front", devices.getDeviceForImei("222")!!.deviceName)

        devices.deleteDeviceList(devices.getAllDevices())
        // Deleting every saved device leaves an empty list, and lookups then return null.
        assertEquals(emptyList<DeviceEntity>(), devices.getAllDevices())
        assertNull(devices.getDeviceForImei("222"))
    }
}
