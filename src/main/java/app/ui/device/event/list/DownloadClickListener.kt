/*
 * Same shape as the delete listener beside it: a function object holding the event list activity
 * that ignores the clicked view.
 */
package app.ui.device.event.list

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.event.VideoEventListActivity

class DownloadClickListener(private val activity: VideoEventListActivity): (View) -> Unit {
    /**
     * Passes null instead of one item, asking to download the current choice.
     */
    override fun invoke(view: View) {
        activity.showDownloadConfirm(null)
    }
}
