/*
 * Click handler that opens the continuous-video list screen from the device detail activity
 * through its startActivityWithTransition, with no extras attached.
 */
package app.device.detail.handlers

import android.content.Intent
import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity

class ContinuousVideoClick(private val activity: DeviceDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivityWithTransition(Intent(activity, ContinuousVideoListActivity::class.java))
    }
}
