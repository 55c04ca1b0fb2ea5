/*
 * Models a scan lifecycle; Found carries Bluetooth devices keyed by string, and Error carries a
 * message.
 */
package app.ui.pair.wifi.state

import android.bluetooth.BluetoothDevice

sealed class WifiScanState {
    object Idle : WifiScanState()
    object Scanning : WifiScanState()
    object Stopped : WifiScanState()
    class Found(val scanResults: MutableMap<String, BluetoothDevice>) : WifiScanState()
    class Error(val message: String) : WifiScanState()
}
