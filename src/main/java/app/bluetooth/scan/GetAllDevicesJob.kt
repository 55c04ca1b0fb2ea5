/*
 * Loads every stored device and publishes the list as a DeviceList home state.
 */
package app.bluetooth.scan

import app.home.model.DeviceState

suspend fun ConnectWifiSettingViewModel.getAllDevicesJob() {
    homeState.value = DeviceState.DeviceList(deviceRepository.getAllDevices())
}
