/*
 * Describes device selection as Selected with its DeviceEntity, or as the Idle or Loading
 * singletons.
 */
package app.device.state

import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

sealed class DeviceState {
    class Selected(val device: DeviceEntity) : DeviceState()
    object Idle : DeviceState()
    object Loading : DeviceState()
}
