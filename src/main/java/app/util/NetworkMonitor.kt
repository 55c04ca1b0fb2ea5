/*
 * Forwards network availability and loss events from a single ConnectivityManager callback to
 * every registered listener. Only onAvailable and onLost are relayed, while the other callback
 * overrides just call the superclass. Listeners hear events only once networkCallback has been
 * registered with a ConnectivityManager.
 */
package app.util

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

/**
 * 网络连接监控工具类
 */
object NetworkMonitor {
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            listeners.forEach { it.onAvailable(network = network) }
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            super.onBlockedStatusChanged(network, blocked)
        }

        override fun onCapabilitiesChanged(network: Network, cap: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, cap)
        }

        override fun onLinkPropertiesChanged(network: Network, lp: LinkProperties) {
            super.onLinkPropertiesChanged(network, lp)
        }

        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            listeners.forEach { it.onLost(network = network) }
        }

        override fun onUnavailable() {
            super.onUnavailable()
        }
    }

    /**
     * A set, so registering the same listener twice keeps one entry and that listener is notified
     * once per event.
     */
    private val listeners: MutableSet<NetworkListener> = HashSet()

    /**
     * 注册网络状态监听
     */
    fun registerListener(listener: NetworkListener?) {
        // Null listeners are ignored here and in unregisterListener, so callers may pass nullable
        // references directly.
        listener ?: return
        listeners.add(listener)
    }

    /**
     * 注销网络状态监听
     */
    fun unregisterListener(listener: NetworkListener?) {
        listener ?: return
        listeners.remove(listener)
    }

    /**
     * 网络状态回调监听者接口
     */
    interface NetworkListener {
        fun onAvailable(network: Network)
        fun onLost(network: Network)
    }
}
