/*
 * Holds the pairing connect state for the whole process in an instance created lazily on the first
 * getInstance call. The state starts Idle; writers use connectStateSource, and observers get
 * connectState, a read-only view of the same object.
 */
package app.bluetooth

import android.bluetooth.BluetoothAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.pair.wifi.state.WifiConnectState

/**
 * The phone's Bluetooth: whether it is on, and the pairing dashcam's Wi-Fi as handed over by its BLE
 * service (connectStateSource; the device side of that exchange is the dashcam's).
 */
class BleScanner {
    val connectStateSource = MutableLiveData<WifiConnectState>(WifiConnectState.Idle)
    val connectState: LiveData<WifiConnectState> = connectStateSource

    fun isBluetoothEnabled() = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    companion object {
        private val scanner by lazy { BleScanner() }

        @JvmStatic
        fun getInstance() = scanner
    }
}
