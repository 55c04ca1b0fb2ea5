/*
 * Runs the pairing screen that takes the user from a QR scan to a saved device. The camera's QR
 * text is parsed as JSON; a "ble" code starts a BLE scan filtered by service UUID, and an "ap"
 * code joins the Wi-Fi network it names. A BLE Connected state that carries credentials also joins
 * Wi-Fi. Once joined, the process is bound to the network and the pair words are requested; the
 * user picks one and submits it. The `device` entity builds up name, SSID, password, UUID and IMEI
 * along the way and is what the save button inserts. Observers are registered in initObserver and
 * the shared states are reset in onDestroy.
 */
package com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view

import android.Manifest
import android.bluetooth.le.ScanFilter
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Network
import android.os.Bundle
import android.os.ParcelUuid
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.InitialSetupActivity
import com.skateboard.zxinglib.CaptureActivity
import app.bluetooth.BleScanner
import app.net.client.NetworkManager
import app.ui.binding.RadioGroupBinding as ActivityPairBinding
import app.ui.pair.wifi.state.WifiConnectState
import app.ui.pair.wifi.state.WifiEnabledState
import app.ui.pair.wifi.state.WifiListState
import app.ui.pair.wifi.state.WifiScanState
import app.ui.pair.wifi.state.WifiSsidState
import app.bluetooth.scan.BleScanViewModel
import app.util.AppPreferences
import app.util.NetworkMonitor
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class PairActivity : BaseViewBindingActivity<BleScanViewModel, ActivityPairBinding>() {
    /**
     * Shared BLE scanner instance, so its connect state can outlive this screen; onDestroy resets
     * that state to Idle.
     */
    val deviceManager = BleScanner.getInstance()
    /**
     * Last network reported by onAvailable; it is read and written only inside runOnUiThread
     * blocks.
     */
    var currentNetwork: Network? = null
    /**
     * Word the user chose to verify with. It starts as the first loaded word and then follows the
     * radio group.
     */
    var selectedWord = ""
    /**
     * Built up across the flow and inserted as is by btnSaveAndAdd, so it holds only the fields
     * set so far: SSID, password and name from "ap" or BLE credentials, the service UUID from
     * "ble", and the IMEI after Verified.
     */
    val device = DeviceEntity()

    override fun getViewBinding(): ActivityPairBinding = ActivityPairBinding.inflate(layoutInflater)

    /**
     * Maps BLE scan states to the five panels. Idle and Found both show the connecting panel, and
     * Error or Stopped adds a toast over the failed panel. Stopped is matched by equality because
     * it has no `is`.
     */
    private fun ActivityPairBinding.refreshBleScanUI(bleScanState: WifiScanState) {
        when (bleScanState) {
            is WifiScanState.Scanning -> {
                llStart.isVisible = true
                llConnecting.isVisible = false
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = false
            }
            is WifiScanState.Idle -> {
                llStart.isVisible = false
                llConnecting.isVisible = true
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = false
            }
            is WifiScanState.Found -> {
                llStart.isVisible = false
                llConnecting.isVisible = true
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = false
            }
            is WifiScanState.Error, WifiScanState.Stopped -> {
                val msg = getString(R.string.pair_connection_error_notice)
                showToast(msg)
                llStart.isVisible = false
                llConnecting.isVisible = false
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = true
            }
        }
    }

    /**
     * Maps BLE connection states to panels. Idle goes back to the start panel, and Disconnected
     * and Connected both show connecting. Any other state leaves the panels untouched.
     */
    private fun ActivityPairBinding.refreshBleConnectionUI(connectState: WifiConnectState) {
        when (connectState) {
            is WifiConnectState.Idle -> {
                llStart.isVisible = true
                llConnecting.isVisible = false
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = false
            }
            is WifiConnectState.Disconnected -> {
                llStart.isVisible = false
                llConnecting.isVisible = true
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = false
            }
            is WifiConnectState.Connected -> {
                llStart.isVisible = false
                llConnecting.isVisible = true
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = false
            }
            else -> {}
        }
    }

    /**
     * Public because the Wi-Fi callbacks in onActivityResult and connectionStateObserver call it
     * on every state they receive. The verify panel appears only later, when pairState reports
     * Loaded.
     */
    fun refreshWifiConnectionUI(wifiState: WifiEnabledState) {
        with(binding) {
            when (wifiState) {
                is WifiEnabledState.Joining -> {
                    llStart.isVisible = false
                    llConnecting.isVisible = true
                    llConnectingVerify.isVisible = false
                    llConnectingVerifySuccess.isVisible = false
                    llConnectingVerifyFailed.isVisible = false
                }
                // Joining and Joined show the same panel, and only JoinFailed shows failure.
                WifiEnabledState.Joined -> {
                    llStart.isVisible = false
                    llConnecting.isVisible = true
                    llConnectingVerify.isVisible = false
                    llConnectingVerifySuccess.isVisible = false
                    llConnectingVerifyFailed.isVisible = false
                }
                is WifiEnabledState.JoinFailed -> {
                    llStart.isVisible = false
                    llConnecting.isVisible = false
                    llConnectingVerify.isVisible = false
                    llConnectingVerifySuccess.isVisible = false
                    llConnectingVerifyFailed.isVisible = true
                }
            }
        }
    }

    /**
     * Unlike the other mappers, Loaded shows two panels at once, connecting and verify. Empty and
     * Failed both land on the failed panel, and Verified shows success.
     */
    private fun ActivityPairBinding.refreshDevicePairUI(pairState: WifiSsidState) {
        when (pairState) {
            is WifiSsidState.Loaded -> {
                llStart.isVisible = false
                llConnecting.isVisible = true
                llConnectingVerify.isVisible = true
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = false
            }
            is WifiSsidState.Empty -> {
                llStart.isVisible = false
                llConnecting.isVisible = false
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = true
            }
            is WifiSsidState.Verified -> {
                llStart.isVisible = false
                llConnecting.isVisible = false
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = true
                llConnectingVerifyFailed.isVisible = false
            }
            is WifiSsidState.Failed -> {
                llStart.isVisible = false
                llConnecting.isVisible = false
                llConnectingVerify.isVisible = false
                llConnectingVerifySuccess.isVisible = false
                llConnectingVerifyFailed.isVisible = true
            }
            else -> {}
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.btnStart.setOnClickListener {
            when {
                // The QR scanner needs the camera, so without it the permission is requested under
                // code 200. onRequestPermissionsResult opens the scanner once it is granted, and
                // the scan result returns under code 100.
                checkSelfPermission(Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED -> {
                    requestPermissions(
                        arrayOf(Manifest.permission.CAMERA), 200
                    )
                }
                else -> {
                    startActivityForResult(Intent(this, CaptureActivity::class.java), 100)
                }
            }
        }
        // Keeps selectedWord equal to the label of the checked radio button. A checked id other
        // than the three leaves it unchanged.
        binding.rgVerify.setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.rb_verify1 -> {
                    selectedWord = binding.rbVerify1.text.toString()
                }
                R.id.rb_verify2 -> {
                    selectedWord = binding.rbVerify2.text.toString()
                }
                R.id.rb_verify3 -> {
                    selectedWord = binding.rbVerify3.text.toString()
                }
            }
        }
        // Sends the chosen word to pairSubmit. This screen learns the verdict through the
        // pairState observer, as Verified or Failed.
        binding.btnIncorrectVerify.setOnClickListener {
            mViewModel.pairSubmit(selectedWord)
        }
        binding.btnSave.setOnClickListener {
            startActivity(Intent(this, WelcomeActivity::class.java))
            finish()
        }
        // Inserts the device exactly as it is at this moment; fields not yet reached in the flow
        // keep DeviceEntity's defaults.
        binding.btnSaveAndAdd.setOnClickListener {
            mViewModel.insertDevice(device)
        }
    }

    override fun initViewModel(): BleScanViewModel =
        getActivityScopeViewModel(BleScanViewModel::class.java)

    /**
     * connectState is observed on the shared scanner, while scan, pair and list states come from
     * the view model. The network listener is registered here and removed in onDestroy.
     */
    override fun initObserver() {
        super.initObserver()
        deviceManager.connectState.observe(this, connectionStateObserver)
        mViewModel.scanState.observe(this, scanStateObserver)
        mViewModel.pairState.observe(this, pairStateObserver)
        mViewModel.listState.observe(this, appUsedObserver)
        NetworkMonitor.registerListener(networkCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Observers added later receive the latest value, so resetting to Scanning and Idle keeps
        // the next screen from replaying this pairing's final states.
        mViewModel.scanStateSource.value = WifiScanState.Scanning
        deviceManager.connectStateSource.value = WifiConnectState.Idle
        NetworkMonitor.unregisterListener(networkCallback)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when {
            requestCode == 200 -> {
                // An empty grantResults, as when the request is interrupted, is handled as a
                // denial and gets the camera notice.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(Intent(this, CaptureActivity::class.java), 100)
                } else {
                    val msg = getString(R.string.pair_camera_open_notice)
                    showToast(msg)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 100 && resultCode == RESULT_OK -> {
                // The scanner returns the decoded text under "key_data". A cancelled scan or a
                // missing extra gives null, and nothing happens.
                val qrCodeInfo = data?.getStringExtra("key_data")
                qrCodeInfo?.also {
                    try {
                        // Expected QR payload: a JSON object with a "type" string ("ble" or "ap")
                        // and a "data" object. A missing key or non-JSON text raises
                        // JSONException, and a "ble" uuid that is no UUID raises
                        // IllegalArgumentException; both show the QR error toast below.
                        val dataIn = JSONObject(it)
                        val dataObject = dataIn.getJSONObject("data")
                        // Example: {"type":"ap","data":{"ssid":"Cam1","password":"p4ss"}} sets
                        // name and SSID to "Cam1" and joins that network. A type such as "wifi"
                        // falls to the else branch and shows the QR error toast.
                        when (dataIn.getString("type")) {
                            "ble" -> {
                                val uuidStr = dataObject.getString("uuid")
                                // The UUID text is stored before it is parsed, so a later save
                                // keeps whatever string the QR code carried.
                                device.deviceBleServiceUUid = uuidStr
                                val scanFilters = mutableListOf<ScanFilter>()
                                // The filter limits the scan to advertisers of this single service
                                // UUID; further progress comes through scanState and the scanner's
                                // connectState.
                                val scanFilter = ScanFilter.Builder()
                                    .setServiceUuid(ParcelUuid(UUID.fromString(uuidStr))).build()
                                scanFilters.add(scanFilter)
                                mViewModel.startScan(scanFilters)
                            }
                            "ap" -> {
                                val ssidStr = dataObject.getString("ssid")
                                val pwdStr = dataObject.getString("password")
                                device.deviceName = ssidStr
                                device.deviceSsid = ssidStr
                                device.devicePassword = pwdStr
                                // Stores ssid and password on the device before connecting, so a
                                // later save keeps them even if the connection fails. Only the Joined
                                // state starts process binding and fetching the pair words.
                                mViewModel.connectWifi(this, ssidStr, pwdStr) { wifiState ->
                                    when (wifiState) {
                                        is WifiEnabledState.Joining -> {}
                                        WifiEnabledState.Joined -> {
                                            bindProcessToNetwork()
                                        }
                                        is WifiEnabledState.JoinFailed -> {}
                                    }
                                    refreshWifiConnectionUI(wifiState)
                                }
                                // Puts up the connecting panel at once instead of waiting for the
                                // first state from connectWifi.
                                refreshWifiConnectionUI(WifiEnabledState.Joining)
                            }
                            else -> {
                                val msg = getString(R.string.pair_qr_error_notice)
                                showToast(msg)
                            }
                        }
                    } catch (e: JSONException) {
                        val msg = getString(R.string.pair_qr_error_notice)
                        showToast(msg)
                    } catch (e: IllegalArgumentException) {
                        val msg = getString(R.string.pair_qr_error_notice)
                        showToast(msg)
                    }
                }
            }
        }
    }

    /**
     * Waits 10 ms, then makes up to ten attempts. Each attempt binds the process to the network
     * and requests the pair words, and a RuntimeException from either starts the next attempt with
     * no delay. Example: two failures and then a success make three bindNetwork calls and return
     * true. Ten failures return false.
     */
    fun bindProcessToNetwork(): Boolean {
        TimeUnit.MILLISECONDS.sleep(10)
        var bRet = false
        // up to ten attempts, a RuntimeException means try again
        for (i in 0..9) {
            try {
                NetworkManager.getInstance().bindNetwork()
                mViewModel.getPairWords()
                bRet = true
                break
            } catch (e: RuntimeException) {
            }
        }
        return bRet
    }

    /**
     * Only forwards each scan state to the panel mapper.
     */
    val scanStateObserver = Observer<WifiScanState> { state ->
        binding.refreshBleScanUI(state)
    }

    /**
     * When BLE delivers Wi-Fi credentials, this takes the same connect path as an "ap" QR code.
     * Joined again triggers process binding.
     */
    val connectionStateObserver = Observer<WifiConnectState> { state ->
        when (state) {
            is WifiConnectState.Connected -> {
                // The credentials come from the BLE Connected state and fill the same device
                // fields as the "ap" QR path, with the name set to the SSID.
                val ssid = state.ssid
                val pwd = state.password
                device.deviceName = ssid
                device.deviceSsid = ssid
                device.devicePassword = pwd
                mViewModel.connectWifi(this@PairActivity, ssid, pwd) { wifiState ->
                    if (wifiState == WifiEnabledState.Joined) {
                        bindProcessToNetwork()
                    }
                    refreshWifiConnectionUI(wifiState)
                }
            }
            else -> {}
        }
        // Runs for every state, after any Wi-Fi join has started, so the BLE panel mapping is
        // applied last for this event.
        binding.refreshBleConnectionUI(state)
    }

    val pairStateObserver = Observer<WifiSsidState> { state ->
        when (state) {
            is WifiSsidState.Loaded -> {
                // Fills the three choices from the first three words. A null list leaves every
                // label empty.
                binding.rbVerify1.text = state.words?.get(0) ?: ""
                binding.rbVerify2.text = state.words?.get(1) ?: ""
                binding.rbVerify3.text = state.words?.get(2) ?: ""
                selectedWord = state.words?.get(0) ?: ""
            }
            is WifiSsidState.Verified -> {
                // The IMEI goes both to the shared client and to the device that a later save
                // inserts.
                val imei = state.imei
                NetworkManager.getInstance().client.imei = imei
                device.deviceImei = imei!!
            }
            else -> {}
        }
        binding.refreshDevicePairUI(state)
    }

    /**
     * An Empty list state marks the app as used and replaces this screen with the initial setup
     * flow.
     */
    val appUsedObserver = Observer<WifiListState> { state ->
        if (state is WifiListState.Empty) {
            AppPreferences.preferences!!.edit().putBoolean("APP_USED", true).apply()
            startActivityWithTransition(
                InitialSetupActivity.createIntent(this@PairActivity)
            )
            finish()
        }
    }

    /**
     * Both handlers do their work inside runOnUiThread, so currentNetwork is touched only on the
     * main thread and binding runs there as well.
     */
    val networkCallback = object : NetworkMonitor.NetworkListener {
        override fun onLost(network: Network) {
            runOnUiThread {
                val lost = currentNetwork
                if (lost != null && lost == network) {
                }
            }
        }

        override fun onAvailable(network: Network) {
            runOnUiThread {
                // Recorded before binding so a later onLost can tell whether the lost network is
                // this one.
                currentNetwork = network
                // Any network that becomes available triggers a rebind and a new request for the
                // pair words, on top of the binding done after a Joined state.
                bindProcessToNetwork()
            }
        }
    }

    /** What PairWifiStateObserver reaches the pairing screen through. */
    interface WifiStateCallback {
        fun getActivity(): PairActivity
    }

    companion object {
        const val defaultCode = 0
    }
}
