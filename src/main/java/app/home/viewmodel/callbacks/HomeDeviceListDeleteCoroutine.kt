package app.home.viewmodel.callbacks

import app.home.model.DeviceState
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

suspend fun HomeDeviceListViewModel.deleteDeviceList(deviceList: List<DeviceEntity>) =
    deviceRepository.deleteDeviceList(deviceList).run {
        // This fetchDevices launches and returns at once, so EmptyState may be set before the
        // list.
        fetchDevices()
        viewStateMutable.setValue(DeviceState.EmptyState)
    }
