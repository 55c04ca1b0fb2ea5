/*
 * Joins the Wi-Fi network a dashcam offers and picks the method by API level. From Android 10 it
 * makes a network request with a WPA2 specifier; below that it saves a WifiManager configuration
 * and enables it at once. Progress goes to one callback, which always gets Joining first.
 */
package app.dvr.companion.core.net.wifi.connect

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import app.ui.pair.wifi.state.WifiEnabledState

/**
 * Joins a dashcam's Wi-Fi. The callback gets Joining when the request starts, Joined once the phone is on
 * that network (callers then bind to it) and JoinFailed when it cannot be joined.
 */
class WifiConnector {
    @Suppress("DEPRECATION")
    fun connect(activity: Activity, ssid: String?, password: String?, callback: (WifiEnabledState) -> Unit) {
        callback(WifiEnabledState.Joining)
        // On Q and later the callback later runs on the UI thread; on the older path every
        // callback call happens before connect returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .setNetworkSpecifier(WifiNetworkSpecifier.Builder().setSsid(ssid.orEmpty()).setWpa2Passphrase(password.orEmpty()).build())
                .build()
            // requestNetwork returns at once, and the outcome arrives later in this callback.
            manager.requestNetwork(request, object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    activity.runOnUiThread { callback(WifiEnabledState.Joined) }
                }

                override fun onUnavailable() {
                    activity.runOnUiThread { callback(WifiEnabledState.JoinFailed(0)) }
                }
            })
        } else {
            val wifi = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val id = wifi.addNetwork(WifiConfiguration().apply {
                // WifiConfiguration expects the SSID and the passphrase in double quotes, so a
                // name such as cam becomes "cam".
                SSID = "\"$ssid\""
                preSharedKey = "\"$password\""
            })
            // addNetwork returns -1 when the network cannot be added, so JoinFailed carries -1 in
            // that case, or the id when enabling fails; the Q path reports 0.
            callback(if (id != -1 && wifi.enableNetwork(id, true)) WifiEnabledState.Joined else WifiEnabledState.JoinFailed(id))
        }
    }

    companion object {
        val connector by lazy { WifiConnector() }
    }
}
