package app.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.state.DeviceState
import app.device.state.InfoState

/**
 * Base holder of the device state live data
 */
open class DeviceStateHolder {
    val deviceInfo = MutableLiveData<DeviceState>()
    val keyValues = MutableLiveData<InfoState>()
    /**
     * Read-only view of keyValues, so observers cannot post values through it.
     */
    val keyValueLive: LiveData<InfoState> = keyValues
}
