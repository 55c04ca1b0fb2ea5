/*
 * Serves as the screen shown before pairing. Its button goes to the Wi-Fi connection screen. The
 * result callbacks chain three checks: the permission grant for request code 100, then a Bluetooth
 * check that can ask to enable Bluetooth (code 200), then the Wi-Fi check. checkWifiAndProceed
 * either moves straight to PairActivity or registers wifiStateReceiver and asks for Wi-Fi to be
 * turned on, and the receiver then completes the move. receiverRegistered is the shared flag that
 * keeps registration to a single call and lets onDestroy unregister only what was registered.
 */
package com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.bluetooth.BleScanner
import app.base.BaseViewModel as BleScanBaseViewModel
import app.ui.binding.SimpleButtonBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity

class WelcomeActivity : BaseViewBindingActivity<ViewModel, ViewBinding>() {
    /**
     * True only between registering wifiStateReceiver in checkWifiAndProceed and unregistering it
     * in onDestroy; it guards both calls.
     */
    private var receiverRegistered = false

    override fun getViewBinding(): ViewBinding {
        return SimpleButtonBinding.inflate(layoutInflater)
    }

    private val wifiStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    // A missing extra defaults to 0, which falls through both branches, as do the
                    // other transitional states, so the screen simply keeps waiting.
                    when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                        WifiManager.WIFI_STATE_ENABLED -> {
                            // Wi-Fi turned on, proceed
                            startActivity(Intent(this@WelcomeActivity, PairActivity::class.java))
                            // Finishing removes this screen from the back stack, so leaving
                            // PairActivity does not return here.
                            finish()
                        }
                        WifiManager.WIFI_STATE_UNKNOWN -> {
                            // Wi-Fi reported an error state
                            showToast(getString(R.string.welcome_toast_wifi_error_notice))
                        }
                    }
                }
            }
        }
    }

    private fun checkWifiAndProceed() {
        val wifiManager = application.getSystemService(WIFI_SERVICE) as WifiManager

        // When Wi-Fi is already on, the receiver is never registered, so onDestroy has nothing to
        // undo.
        if (wifiManager.isWifiEnabled) {
            startActivity(Intent(this, PairActivity::class.java))
            finish()
            return
        }

        // Register receiver to listen for Wi-Fi state changes
        if (!receiverRegistered) {
            // Registration happens before the settings panel or the toggle, so the broadcast for
            // the resulting ENABLED state is not missed.
            registerReceiver(wifiStateReceiver, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
            receiverRegistered = true
        }

        // Android 10+ (API 29): can't enable Wi-Fi directly; open settings panel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
        } else {
            // Below API 29 the toggle is set in code; success is reported later by the broadcast,
            // not by this assignment.
            wifiManager.isWifiEnabled = true
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        getBinding<SimpleButtonBinding>().button.setOnClickListener {
            startActivityWithTransition(ConnectWifiSettingActivity.newIntent(this, false))
            finishView()
        }
    }

    override fun initViewModel(): ViewModel {
        return getActivityScopeViewModel(BleScanBaseViewModel::class.java)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            100 -> {
                // Only the first grant result is checked; an empty result array, as from a
                // cancelled request, counts as denied.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(BleScanner.getInstance().isBluetoothEnabled()){
                        checkWifiAndProceed()
                    }else{
                        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        // Code 200 routes the user's answer to onActivityResult, which resumes
                        // with the Wi-Fi check.
                        startActivityForResult(enableBtIntent, 200)
                    }

                } else {
                    showToast(getString(R.string.welcome_toast_location_notice))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            200 -> {
                if (resultCode == RESULT_OK) {
                    checkWifiAndProceed()
                } else {
                    showToast(getString(R.string.welcome_toast_bluetooth_notice))
                }
            }

            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if the Wi-Fi check reached registration, since unregistering a receiver
        // that was never registered throws.
        if (receiverRegistered) {
            unregisterReceiver(wifiStateReceiver)
            receiverRegistered = false
        }
    }

}
