/*
 * Reads every stored device and publishes it as a DeviceList state.
 */
package app.home.viewmodel.callbacks

import app.home.model.DeviceState

suspend fun HomeActivityViewModel.getAllDevices() =
    viewStateMutable.setValue(DeviceState.DeviceList(deviceRepository.getAllDevices()))
