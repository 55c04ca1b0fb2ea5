/*
 * Reloads the activity's devices with both flags false only when the result is 1 and isWifiPending
 * is set, then clears that flag; other results, null included, do nothing.
 */
package app.ui.home.decor

import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity

class DeviceListRefreshHandler(private val homeDeviceListActivity: HomeDeviceListActivity): (Int?) -> Unit {
    override operator fun invoke(result: Int?) {

        if (result == 1 && homeDeviceListActivity.isWifiPending) {
            homeDeviceListActivity.loadDevices(false, false)
            homeDeviceListActivity.isWifiPending = false
        }
    }
}
