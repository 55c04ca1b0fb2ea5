/*
 * Sets up the app when the process starts. It publishes itself through a static instance and calls
 * DVRDatabase.getDatabase with itself. It also subscribes, for the whole process, to network
 * changes through NetworkMonitor and Wi-Fi state broadcasts through WifiStatusUtil.
 */
package com.evderel.dvr.dvrcompanionapp

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import app.base.BaseApplication
import com.evderel.dvr.dvrcompanionapp.data.repository.db.DVRDatabase
import app.util.NetworkMonitor
import com.evderel.dvr.dvrcompanionapp.util.WifiStatusUtil

open class App: BaseApplication() {
    companion object {
        /**
         * This is null until onCreate runs, and then holds this application so code without a
         * Context can reach it.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: Application? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        DVRDatabase.getDatabase(this)

        // Listen for connectivity changes
        val connectivityManager = instance!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The empty NetworkRequest.Builder adds no transport filter, so the callback is not tied
        // to one network type.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), NetworkMonitor.networkCallback)
        registerReceiver(WifiStatusUtil.receiver, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
