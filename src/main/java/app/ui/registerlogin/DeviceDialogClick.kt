/*
 * Handles the positive button of the device binding dialog, picking an action by comparing the
 * dialog's button text with string resources. For the set button, a device with a null or blank id
 * reopens the bind dialog with retry and cancel options; any other id is posted to
 * bindDeviceSource. For the set-title text, the device is posted to deviceIdSource. A null device,
 * a negative or neutral button, or any other text does nothing.
 */
package app.ui.registerlogin

import android.content.DialogInterface
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.RegisterBindingDeviceBean
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterLoginBindingDeviceActivity

class DeviceDialogClick(
    private val activity: RegisterLoginBindingDeviceActivity,
    private val buttonText: String?,
    private val device: RegisterBindingDeviceBean?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (buttonText == activity.getString(R.string.bind_device_button_set)) {
                device?.let {
                    if (it.deviceId.isNullOrBlank()) {
                        // The device and the cancel-button text are passed into the new dialog
                        // along with its title and button labels.
                        activity.showBindDialog(
                            activity.getString(R.string.bind_device_dialog_set_title),
                            activity.getString(R.string.try_again),
                            activity.getString(R.string.m_cancel),
                            it,
                            activity.getString(R.string.bind_device_button_cancel)
                        )
                    }
                    // Only an id that is neither null nor blank is posted.
                    if (!it.deviceId.isNullOrBlank()) activity.viewModel.bindDeviceSource.value = it
                }

            } else if (buttonText == activity.getString(R.string.bind_device_dialog_set_title)) {
                device?.let {
                    // No id check is made in this branch, so even a blank id is posted.
                    activity.viewModel.deviceIdSource.value = it
                }
            }
        }
    }
}
