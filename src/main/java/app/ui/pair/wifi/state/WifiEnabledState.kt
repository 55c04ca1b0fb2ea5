package app.ui.pair.wifi.state

sealed class WifiEnabledState {
    object Joined : WifiEnabledState()
    object Joining : WifiEnabledState()
    /**
     * PairWifiStateObserver only refreshes the UI for JoinFailed, as for Joining.
     */
    class JoinFailed(val level: Int) : WifiEnabledState()
}
