/*
 * Dialog click listener that opens the store through UpdateChecker only when the positive button
 * is pressed; every other button or item click is ignored.
 */
package app.ui.home.decor

import android.content.DialogInterface
import app.util.UpdateChecker
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity

class DialogConfirmListener(
    private val homeActivity: HomeDeviceListActivity
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if(which != DialogInterface.BUTTON_POSITIVE) return
        UpdateChecker.openStore(homeActivity)
    }
}
