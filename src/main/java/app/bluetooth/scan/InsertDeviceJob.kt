/*
 * Stores a device, then resets the list state to Empty; the reset runs only after the suspend
 * insert returns.
 */
package app.bluetooth.scan

import app.ui.pair.wifi.state.WifiListState
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

suspend fun BleScanViewModel.insertDeviceJob(device: DeviceEntity) {
    deviceRepository.insertDevice(device)
    listStateSource.value = WifiListState.Empty
}
