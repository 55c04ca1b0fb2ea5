package app.bluetooth

import android.bluetooth.BluetoothAdapter

/** The phone's Bluetooth, as far as the welcome screen asks: whether it is on. */
class BleScanner {
    fun isBluetoothEnabled() = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    companion object {
        private val scanner by lazy { BleScanner() }

        @JvmStatic
        fun getInstance() = scanner
    }
}
