/*
 * Callback for an IMEI request from the home list: it publishes to imeiLiveData a device entity
 * built from the reply and from the request's triple.
 */
package app.home.viewmodel.callbacks

import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

internal class ImeiCallback(
    private val scope: HomeDeviceListViewModel,
    private val its: Triple<String?, Boolean, Boolean>
) : (BaseData<String>?) -> Unit {
    override fun invoke(it: BaseData<String>?) {
        // Only code 200 counts as success; a null response or any other code puts null first.
        scope.imeiLiveData.value = if (it != null && it.code == 200) {
            // its.first must be non-null here, because the cast fails on null; it fills two
            // constructor positions, and both flags pass through unchanged.
            Triple(
                DeviceEntity(it.data, its.first as String, deviceSsid = its.first as String),
                its.second, its.third
            )
        } else {
            Triple(null, its.second, its.third)
        }
    }
}
