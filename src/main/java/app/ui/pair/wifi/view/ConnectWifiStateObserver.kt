package app.ui.pair.wifi.view

import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.ConnectWifiSettingActivity

/**
 * Re-runs the Wi-Fi check once when the observed state becomes 1 while a result is awaited.
 */
class ConnectWifiStateObserver(private val activity: ConnectWifiSettingActivity) : (Int?) -> Unit {
    override fun invoke(result: Int?) {
        // Null and every value other than 1 are ignored.
        if (result != null && result == 1) {
            if (activity.waitingForWifiResult) {
                activity.postWifiCheck(false, false)
                // Cleared after the check so later emissions of 1 do not repeat it.
                activity.waitingForWifiResult = false
            }
        }
    }
}
