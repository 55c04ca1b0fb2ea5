/*
 * Closes the continuous video list screen when the bound view is clicked.
 */
package app.ui.device.continuous.listeners

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity

class FinishOnClick(private val activity: ContinuousVideoListActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        activity.finish()
    }
}
