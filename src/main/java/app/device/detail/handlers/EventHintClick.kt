/*
 * Click handler that shows the event warning hint text as a snackbar anchored on the detail
 * screen's event icon view.
 */
package app.device.detail.handlers

import android.view.View
import app.util.SnackbarHelper
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity

class EventHintClick(private val activity: DeviceDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        SnackbarHelper.showSnackbar(
            activity.binding.ivEvent,
            activity.getString(R.string.event_warning_hint),
            -1)
    }
}
