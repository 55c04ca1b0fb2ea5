/*
 * A singleton that passes Wi-Fi radio state broadcasts on to a set of registered listeners. The
 * receiver is built once in the init block. It checks the action, reads EXTRA_WIFI_STATE and calls
 * the matching callback on every listener currently in the set. Listeners are added and removed
 * through register and unregister, and both ignore null.
 */
package com.evderel.dvr.dvrcompanionapp.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager

object WifiStatusUtil {
    /**
     * Because this is a HashSet, registering the same listener twice still gives one callback per
     * broadcast, and the order in which listeners are notified is not defined.
     */
    val listeners: MutableSet<WifiStateListener> = HashSet()

    /** Registered for WIFI_STATE_CHANGED_ACTION in App.onCreate. */
    lateinit var receiver: BroadcastReceiver

    init {
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == WifiManager.WIFI_STATE_CHANGED_ACTION) {
                    // If the extra is missing, the literal default passed here is used. A state
                    // that matches none of the five constants falls through the when, and no
                    // listener is called.
                    when(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 1)) {
                        WifiManager.WIFI_STATE_DISABLED -> for(listener in listeners) {
                            listener.onWifiDisabled()
                        }
                        WifiManager.WIFI_STATE_DISABLING -> for(listener in listeners) {
                            listener.onWifiDisabling()
                        }
                        WifiManager.WIFI_STATE_ENABLED -> for(listener in listeners) {
                            listener.onWifiEnabled()
                        }
                        WifiManager.WIFI_STATE_ENABLING -> for(listener in listeners) {
                            listener.onWifiEnabling()
                        }
                        WifiManager.WIFI_STATE_UNKNOWN -> for(listener in listeners) {
                            listener.onWifiUnknown()
                        }
                    }
                }
            }

        }
    }

    fun registerListener(listener: WifiStateListener?) {
        // A null listener returns early, so it is never stored.
        listener?:return
        listeners.add(listener)
    }

    fun unregisterListener(listener: WifiStateListener?) {
        listener?:return
        listeners.remove(listener)
    }

    /**
     * Each callback matches exactly one WifiManager state constant handled in onReceive.
     */
    interface WifiStateListener {
        fun onWifiDisabled()
        fun onWifiDisabling()
        fun onWifiEnabled()
        fun onWifiEnabling()
        fun onWifiUnknown()
    }
}
