/*
 * Mutable holder; showNoticeDialog defaults true, needOpenWifiSetting false, wifiInfo null.
 */
package com.evderel.dvr.dvrcompanionapp.data.bean

import android.net.wifi.WifiInfo

class WifiManagerBean(var showNoticeDialog: Boolean = true,var needOpenWifiSetting: Boolean = false, var wifiInfo: WifiInfo? = null)
