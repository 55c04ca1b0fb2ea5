package app.ui.pair.wifi.state

sealed class WifiEnabledState {
    object Off : WifiEnabledState()
    object On : WifiEnabledState()
    /**
     * PairWifiStateObserver only refreshes the UI for Unknown, as for On.
     */
    class Unknown(val level: Int) : WifiEnabledState()
}
