/*
 * Usable wherever a (View) -> Unit click function is expected; it keeps the activity it forwards
 * to and ignores which view was clicked.
 */
package app.ui.device.continuous.listeners

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity

class DownloadClick(private val activity: ContinuousVideoListActivity) : (View) -> Unit {
    /**
     * Opens the download dialog with no single item given.
     */
    override fun invoke(view: View) = activity.showDownloadConfirm(null)
}
