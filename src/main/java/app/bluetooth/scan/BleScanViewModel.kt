/*
 * Drives the pairing screen through LiveData: BLE scan results go to scanState, and both the pair
 * words and the verification outcome go to pairState. All pair-word and verification requests
 * share one PairRepository bound to viewModelScope, so they stop when the view model is cleared.
 * Joining Wi-Fi is handed to WifiConnector, which reports through a callback rather than LiveData.
 */
package app.bluetooth.scan

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.async.DeviceDatabaseRepository
import app.data.repository.async.PairRepository
import app.data.repository.async.PairVerifyCoroutine
import app.data.repository.async.PairWordsCoroutine
import app.dvr.companion.core.net.wifi.connect.WifiConnector
import app.ui.pair.wifi.state.WifiEnabledState
import app.ui.pair.wifi.state.WifiListState
import app.ui.pair.wifi.state.WifiScanState
import app.ui.pair.wifi.state.WifiSsidState
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** PairActivity's steps: BLE scan, joining the dashcam's Wi-Fi, pair words, the IMEI, the save. */
class BleScanViewModel : BaseViewModel() {
    val scanStateSource = MutableLiveData<WifiScanState>()
    val scanState: LiveData<WifiScanState> = scanStateSource
    val pairStateSource = MutableLiveData<WifiSsidState>()
    val pairState: LiveData<WifiSsidState> = pairStateSource
    val listStateSource = MutableLiveData<WifiListState>()
    val listState: LiveData<WifiListState> = listStateSource
    val deviceRepository = DeviceDatabaseRepository.getInstance()
    private val repository = PairRepository(viewModelScope)
    /**
     * Keyed by MAC address, so repeated advertisements from one dashcam replace its entry: three
     * results from two devices leave two entries.
     */
    private val found = mutableMapOf<String, BluetoothDevice>()

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            found[result.device.address] = result.device
            // postValue works from whichever thread delivers the result; each post carries the
            // whole map found so far, not just the new device.
            scanStateSource.postValue(WifiScanState.Found(found))
        }

        override fun onScanFailed(errorCode: Int) {
            scanStateSource.postValue(WifiScanState.Error("BLE scan failed: $errorCode"))
        }
    }

    /** Scans for dashcams advertising the service of the QR code; the device side hands over the Wi-Fi. */
    @SuppressLint("MissingPermission")
    fun startScan(filters: List<ScanFilter>) {
        val scanner = BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner
        // With no adapter or no LE scanner, the !! throws a NullPointerException, which is a
        // RuntimeException, so it is published as Error like any other failure to start.
        try {
            scanner!!.startScan(filters, ScanSettings.Builder().build(), scanCallback)
            // Idle is published only after the scan has started; later results replace it with
            // Found.
            scanStateSource.value = WifiScanState.Idle
        } catch (e: RuntimeException) {
            scanStateSource.value = WifiScanState.Error(e.toString())
        }
    }

    fun connectWifi(activity: Activity, ssid: String, password: String, callback: (WifiEnabledState) -> Unit) =
        WifiConnector.connector.connect(activity, ssid, password, callback)

    fun getPairWords() {
        // Runs on IO; PairWordsObserver turns the reply into Loaded or Empty.
        viewModelScope.launch(Dispatchers.IO) { PairWordsCoroutine(repository, PairWordsObserver(this@BleScanViewModel))() }
    }

    /** The chosen word: the dashcam answers with its IMEI when it is the one on its screen. */
    fun pairSubmit(word: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A reply with code 200 becomes Verified with its data; a null reply or any other code
            // becomes Failed.
            PairVerifyCoroutine(repository, word) { result ->
                pairStateSource.value =
                    if (result?.code == 200) WifiSsidState.Verified(result.data) else WifiSsidState.Failed
            }()
        }
    }

    fun insertDevice(device: DeviceEntity) {
        viewModelScope.launch { insertDeviceJob(device) }
    }
}
