/*
 * Function object for a download click on the still image screen. apply only scopes the call to
 * the held activity, and the clicked view is ignored.
 */
package app.ui.device.image.list

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.image.StillImageActivity

class DownloadClickHandler(
    private val activity: StillImageActivity
) : (View) -> Unit {
    /**
     * Passes null rather than a bean, so no single item is targeted.
     */
    override fun invoke(view: View) {
        activity.apply {
            showDownloadConfirm(null)
        }
    }
}
