/*
 * Opens a delete confirmation dialog on the continuous video list screen, with localized title,
 * message, OK and Cancel labels, and hands the button result to a DeleteConfirmListener.
 */
package app.ui.device.continuous.listeners

import android.view.View
import app.dialog.ConfirmDialogFragment
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity

class DeleteClick(private val activity: ContinuousVideoListActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        val dialog = ConfirmDialogFragment.newInstance(
            activity.getString(R.string.common_delete),
            activity.getString(R.string.continuous_delete_message),
            activity.getString(R.string.common_ok),
            activity.getString(R.string.common_cancel)
        )

        // No bean is passed, so confirming deletes the chosen list items.
        dialog.onClickListener = DeleteConfirmListener(activity)
        dialog.show(activity.supportFragmentManager, null)
    }
}
