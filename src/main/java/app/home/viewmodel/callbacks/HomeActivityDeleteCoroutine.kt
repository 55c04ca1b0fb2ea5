/*
 * Deletes the given devices through the repository, then launches a reload of all devices and sets
 * EmptyState, which the reload may later replace.
 */
package app.home.viewmodel.callbacks

import androidx.lifecycle.viewModelScope
import app.home.model.DeviceState
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import kotlinx.coroutines.launch

suspend fun HomeActivityViewModel.deleteDeviceList(deviceList: List<DeviceEntity>) =
    deviceRepository.deleteDeviceList(deviceList).run {
        viewModelScope.launch { getAllDevices() }
        viewStateMutable.setValue(DeviceState.EmptyState)
    }
