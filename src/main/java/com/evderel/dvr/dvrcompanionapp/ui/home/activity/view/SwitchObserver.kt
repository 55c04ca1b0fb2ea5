package com.evderel.dvr.dvrcompanionapp.ui.home.activity.view

import app.home.viewmodel.callbacks.HomeDeviceListViewModel

import androidx.lifecycle.Observer

// Type 0 reloads the device list when the value is 1; type 1 refreshes the status of the current device.
class SwitchObserver(
        private val type: Int,
        private val viewModel: HomeDeviceListViewModel,
        private val activity: HomeDeviceListActivity
): Observer<Any?> {

    override fun onChanged(bean: Any?) {
        when (type) {
            // Values other than 1, including null, are ignored.
            0 ->
                when (bean as Int?) {
                    1 -> HomeDeviceListActivity.viewModelOf(activity).run { fetchDevices() }
                }
            // Any value, including null, refreshes the status, but only when a current device
            // exists.
            1 ->
                when (bean as Int?) {
                    else -> {
                        activity.currentDevice?.also { viewModel.refreshDeviceStatus() }
                    }
                }
            else -> null!!
        }
    }
}
