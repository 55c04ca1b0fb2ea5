package app.ui.device.continuous.listeners

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity

class ClearSelectionClick(private val activity: ContinuousVideoListActivity) : (View) -> Unit {
    /**
     * Opens the delete dialog with no single item given.
     */
    override fun invoke(p1: View) = activity.showDeleteDialog(null)
}
