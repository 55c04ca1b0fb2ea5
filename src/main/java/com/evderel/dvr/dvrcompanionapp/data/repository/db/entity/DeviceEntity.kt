/*
 * Room row for one paired device, keyed by deviceImei, holding its name, BLE service UUID, SSID
 * and password, and a warning_mute flag defaulting to 1.
 */
package com.evderel.dvr.dvrcompanionapp.data.repository.db.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "device_info"
)
data class DeviceEntity(
    @NonNull
    @PrimaryKey
    var deviceImei: String = "",
    var deviceName: String? = null,
    var deviceBleServiceUUid: String? = null,
    var deviceSsid: String? = null,
    var devicePassword: String? = null,

    @ColumnInfo(name = "warning_mute", defaultValue = "1")
    var warningMute: Int = 1 ){

        var checked = false
}
