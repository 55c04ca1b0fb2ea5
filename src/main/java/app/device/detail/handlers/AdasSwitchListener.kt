package app.device.detail.handlers

import android.widget.CompoundButton
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity

class AdasSwitchListener(private val activity: DeviceDetailActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Skips setChecked calls made in code, so only a user's touch sends settings.
        if (!buttonView.isPressed) return
        // Nothing is sent until adasInfo has been loaded.
        if (activity.adasInfo != null) {
            // One switch drives all three features together, each set to on or off (as the settings screen
            // writes and reads them).
            activity.mViewModel.adasSettings.setValue(AdasInfo().apply {
                adas_fcws = if (isChecked) "on" else "off"
                adas_lds = if (isChecked) "on" else "off"
                stop_and_go = if (isChecked) "on" else "off"
            })
        }
    }
}
