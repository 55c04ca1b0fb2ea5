/*
 * Turns the getImei callback into imeiResult: on code 200 it builds a DeviceEntity from the
 * returned data and the requested string, otherwise it gives null.
 */
package app.bluetooth.scan

import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

/**
 * Turns the IMEI response into a device entry, or null when the request failed.
 */
class ImeiResultObserver(private val viewModel: ConnectWifiSettingViewModel, private val its: Triple<String?, Boolean, Boolean>) : (BaseData<String>?) -> Unit {
    override fun invoke(result: BaseData<String>?) {
        // A null result fails this check, because result?.code is then null, and goes to the else
        // branch. In both branches its.first fills the second argument and deviceSsid.
        if (result?.code == 200) {
            viewModel.imeiResult.value =
                Triple(
                    DeviceEntity(result.data, its.first, deviceSsid = its.first),
                    its.second,
                    its.third
                )
        } else {
            viewModel.imeiResult.value =
                Triple(null, its.second, its.third)
        }
    }
}
