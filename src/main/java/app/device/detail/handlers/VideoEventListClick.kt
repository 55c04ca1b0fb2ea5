/*
 * Click handler that opens the event-video list screen from the device detail activity through
 * startActivityWithTransition, with no extras attached.
 */
package app.device.detail.handlers

import android.content.Intent
import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity
import com.evderel.dvr.dvrcompanionapp.ui.device.event.VideoEventListActivity

class VideoEventListClick(private val activity: DeviceDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivityWithTransition(Intent(activity, VideoEventListActivity::class.java))
    }
}
