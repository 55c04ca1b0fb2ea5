package app.ui.pair.wifi.view

import app.ui.pair.wifi.state.WifiEnabledState
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.PairActivity.WifiStateCallback

/**
 * Observer that forwards Wi-Fi enabled state changes to the pair activity.
 */
class PairWifiStateObserver(private val host: WifiStateCallback) : (WifiEnabledState) -> Unit {
    override fun invoke(state: WifiEnabledState) {
        when (state) {
            is WifiEnabledState.Joining -> {
            }
            is WifiEnabledState.Joined -> {
                // Only Joined rebinds the process network, and this happens before the UI refresh.
                host.getActivity().bindProcessToNetwork()
            }
            is WifiEnabledState.JoinFailed -> {
            }
        }
        // Runs for every state, after any binding done above.
        host.getActivity().refreshWifiConnectionUI(state)
    }
}
