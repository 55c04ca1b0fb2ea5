/*
 * Models the Wi-Fi connection as idle, disconnected, or connected with its credentials.
 */
package app.ui.pair.wifi.state

sealed class WifiConnectState {
    object Idle : WifiConnectState()
    object Disconnected : WifiConnectState()
    class Connected(val ssid: String, val password: String) : WifiConnectState()
}
