/*
 * Click handler that closes the detail screen through the activity's finishView.
 */
package app.device.detail.handlers

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity

class FinishViewClick(private val activity: DeviceDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.finishView()
    }
}
