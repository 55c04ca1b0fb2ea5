/*
 * Closes the event list screen when the attached view is clicked, by finishing the activity.
 */
package app.ui.device.event.list

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.event.VideoEventListActivity

class FinishClickListener(private val activity: VideoEventListActivity): (View) -> Unit {
    override fun invoke(view: View) {
        activity.finish()
    }
}
