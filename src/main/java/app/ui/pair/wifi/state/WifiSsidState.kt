package app.ui.pair.wifi.state

sealed class WifiSsidState {
    object Empty : WifiSsidState()
    object Failed : WifiSsidState()
    /**
     * The list may be null, since response data is passed through unchecked.
     */
    class Loaded(val ssids: List<String>?) : WifiSsidState()
    class Message2(val text: String?) : WifiSsidState()
}
