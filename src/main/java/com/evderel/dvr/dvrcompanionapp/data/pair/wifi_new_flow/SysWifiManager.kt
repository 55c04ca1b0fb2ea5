package com.evderel.dvr.dvrcompanionapp.data.pair.wifi_new_flow

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

import app.base.BaseApplication
import com.evderel.dvr.dvrcompanionapp.R

object SysWifiManager {
    /**
     * Looked up on each use from BaseApplication.appContext, which must already be set by then.
     */
    private val wifiManager get() = BaseApplication.appContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    // Returns the current connection info, or null when the SSID is unknown
    fun getValidConnectionInfo(): WifiInfo? {
        var result: WifiInfo? = null
        wifiManager.connectionInfo.apply {
            try {
                // Android reports this placeholder when the SSID cannot be read, so only a
                // readable SSID counts as valid.
                if (ssid != "<unknown ssid>") {
                    result = this
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        return result
    }

    fun openWifiSettings(activity: Activity, requestCode: Int) {
        Intent().apply {
            action = "android.settings.WIFI_SETTINGS"
            putExtra("extra_prefs_show_button_bar", true)
            putExtra("extra_prefs_set_next_text", activity.getString(R.string.skip))
            putExtra("extra_prefs_set_back_text", activity.getString(R.string.prev_button))
            // The result comes back to the activity's onActivityResult under requestCode.
            activity.startActivityForResult(this, requestCode)
        }
    }

    var onScanResult: ((Int) -> Unit)? = null

    // Notifies onScanResult when a scan has finished while a network is connected
    val scanReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // False means the scan failed and the results are from an earlier scan, so nothing is
            // reported.
            val success = intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
            if (!success)
                return

            val connectionInfo = getValidConnectionInfo()
            if (connectionInfo != null)
                onScanResult?.invoke(1)
        }
    }

}
