/*
 * Models SSID lookup outcomes: empty, failed, a loaded word list, or a verified IMEI.
 */
package app.ui.pair.wifi.state

sealed class WifiSsidState {
    object Empty : WifiSsidState()
    object Failed : WifiSsidState()
    class Loaded(val words: List<String>?) : WifiSsidState()
    class Verified(val imei: String?) : WifiSsidState()
}
