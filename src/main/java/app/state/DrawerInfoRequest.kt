/*
 * Adds to the inherited device state one drawer list, wrapped in DataResult, and a fixed tag
 * string.
 */
package app.state

import androidx.lifecycle.MutableLiveData
import app.about.viewmodel.DataResult
import com.evderel.dvr.dvrcompanionapp.data.bean.DrawerInfo

/**
 * Inherits deviceInfo and keyValues live data from DeviceStateHolder.
 */
class DrawerInfoRequest : DeviceStateHolder() {
    val requestTag = "DrawInfoRequest"

    val drawerInfo = MutableLiveData<DataResult<MutableList<DrawerInfo>>>()
}
