/*
 * Click handler that opens SeltaZaActivity and passes the device's IMEI and name as extras under
 * the keys device_imei and device_name, so the receiving screen reads them under those keys.
 */
package app.device.detail.handlers

import android.content.Intent
import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view.SeltaZaActivity

class SeltaZaClick(private val activity: DeviceDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivityWithTransition(Intent(activity.mContext, SeltaZaActivity::class.java)
            .putExtra("device_imei", activity.deviceImei)
            .putExtra("device_name", activity.deviceName)
        )
    }
}
