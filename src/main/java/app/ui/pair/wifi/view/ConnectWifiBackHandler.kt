package app.ui.pair.wifi.view

import android.view.View
import com.evderel.dvr.dvrcompanionapp.data.pair.wifi_new_flow.SysWifiManager
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.ConnectWifiSettingActivity
import app.ext.checkLocationPermission

/**
 * Click handler that either opens the system Wi-Fi settings (when started from the home page)
 * or re-runs the Wi-Fi check of the activity.
 */
class ConnectWifiBackHandler(private val activity: ConnectWifiSettingActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        // Every action is skipped when checkLocationPermission(activity, 3) returns false.
        if (checkLocationPermission(activity, 3)) {
            // The key contains a space and must match the sender's extra exactly; a missing extra
            // means false.
            if (activity.intent.getBooleanExtra("IS HOME PAGE", false)) {
                SysWifiManager.openWifiSettings(activity, 1)
            } else {
                activity.postWifiCheck(false, true)
            }
        }
    }
}
