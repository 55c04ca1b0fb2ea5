/*
 * Compares an IMEI lookup response with a known device and publishes the outcome to the view
 * model's IMEI result.
 */
package app.onboarding.login

import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class ImeiVerifyObserver(private val transform: ImeiTransform, private val deviceResp: DeviceEntity) : (BaseData<String>?) -> Unit {
    override fun invoke(rawResp: BaseData<String>?) {
        // A match needs a non-null response, code 200 and returned data equal to the device's
        // IMEI.
        if (rawResp != null && rawResp.code == 200 && deviceResp.deviceImei == rawResp.data) {
            transform.viewModel.imeiResult.value = deviceResp
        } else {
            // A default DeviceEntity marks failure, so observers must tell it apart from a matched
            // device.
            transform.viewModel.imeiResult.value = DeviceEntity()
        }
    }
}
