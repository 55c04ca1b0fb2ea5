/*
 * Models the Wi-Fi list state; InsertDeviceJob sets Empty, its only case.
 */
package app.ui.pair.wifi.state

sealed class WifiListState {
    object Empty : WifiListState()
}
