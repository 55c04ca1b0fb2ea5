package app.bluetooth.scan

import android.net.wifi.WifiInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.WifiManagerBean

/**
 * Publishes the current Wi-Fi info together with the requested flags.
 */
class WifiInfoObserver(private val viewModel: ConnectWifiSettingViewModel, private val its: Pair<Boolean, Boolean>) : (WifiInfo?) -> Unit {
    override fun invoke(info: WifiInfo?) {
        // Flags pass through unchanged; a null info is stored as is.
        viewModel.wifiStatusResult.value =
            WifiManagerBean(its.first, its.second, info)
    }
}
