/*
 * Handles the outcome of matching a Wi-Fi device against the home screen's selection, given as a
 * Triple of the found entity and two flags. When the found IMEI equals the activity's
 * selectedDevice, that device becomes current and the list is re-synced. When the IMEI differs,
 * the user is asked to switch or add. With no entity, the flags choose between a Wi-Fi notice
 * dialog and the system Wi-Fi settings. The code reads and writes the activity's public device
 * fields directly.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.activity.view

import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.pair.wifi_new_flow.SysWifiManager
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

import app.home.viewmodel.callbacks.HomeDeviceListViewModel
import app.net.client.NetworkManager

import androidx.lifecycle.Observer

/**
 * Registered by HomeDeviceListActivity.initObserver on viewModel.imeiResult.
 */
class DeviceMatchObserver(
        private val viewModel: HomeDeviceListViewModel,
        private val activity: HomeDeviceListActivity
) : Observer<Triple<DeviceEntity?, Boolean, Boolean>> {

    override fun onChanged(result: Triple<DeviceEntity?, Boolean, Boolean>) {
        try {
            result.first?.also { first ->
                activity.selectedDevice?.also { second ->
                    if (first.deviceImei == second.deviceImei) {
                        // previousDevice is kept so syncDeviceList can put the replaced device
                        // back into the grid.
                        activity.previousDevice = activity.currentDevice
                        activity.currentDevice = first
                        HomeDeviceListActivity.bindingOf(activity).run {
                            // The header shows the selected entry's name; a differing found name
                            // is persisted through saveDeviceTrigger with the found entity.
                            tvDeviceName.text = second.deviceName
                            if (first.deviceName != second.deviceName)
                                HomeDeviceListActivity.viewModelOf(activity).saveDeviceTrigger.setValue(first)
                        }
                        HomeDeviceListActivity.syncDeviceList(activity)
                    } else {
                        // Another device: ask to switch if it is already in the list, else to add it
                        var isBound = false
                        for (it in activity.deviceList) {
                            // A match on the found device's IMEI gives the already-bound prompt.
                            if (it.deviceImei == first.deviceImei) {
                                isBound = true
                                break
                            }
                        }
                        if (isBound)
                            activity.showConfirmDialog(activity.getString(R.string.device_already_binded_hint),
                                    first, activity.getString(R.string.to_find_out))
                        else
                            activity.showConfirmDialog(activity.getString(R.string.current_device_is_new_is_add), first, activity.getString(R.string.to_find_out))
                    }
                }
                // This runs for every non-null entity, matched or not, and even when
                // selectedDevice is null. Re-emitting subscribeTrigger's own value re-runs its
                // work for the new IMEI.
                NetworkManager.getInstance().client.imei = first.deviceImei
                viewModel.subscribeTrigger.setValue(viewModel.subscribeTrigger.getValue())
            }
            // With no entity, the notice flag wins over the Wi-Fi-settings flag; with an entity,
            // both flags are ignored.
            if (result.first == null && result.second)
                HomeDeviceListActivity.showMessageDialog(activity, activity.getString(R.string.device_active_through_wifi))
            else if (result.first == null && result.third)
                SysWifiManager.openWifiSettings(activity, 1)
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            // Hides the loader shown by loadDevices on every path, including a caught exception.
            activity.loadingFragment(false)
        }
    }
}
