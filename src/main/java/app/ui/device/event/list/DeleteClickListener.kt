/*
 * A (View) -> Unit click function bound to one event list activity; only the activity is used, not
 * the clicked view.
 */
package app.ui.device.event.list

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.event.VideoEventListActivity

class DeleteClickListener(private val activity: VideoEventListActivity): (View) -> Unit {
    /**
     * Passes null instead of one item, asking to delete the current choice.
     */
    override fun invoke(view: View) {
        activity.showDeleteConfirm(null)
    }
}
