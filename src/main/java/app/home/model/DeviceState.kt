/*
 * Screen states for the device list: either nothing to show or a list of device entities.
 */
package app.home.model

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

sealed class DeviceState {
    object EmptyState:DeviceState()
    class DeviceList(val devices: List<DeviceEntity>):DeviceState()
}
