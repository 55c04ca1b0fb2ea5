/*
 * Handles dialog buttons: the positive button calls UpdateChecker.openStore with the fragment's
 * parent activity, and every other button does nothing.
 */
package app.software.listener

import android.content.DialogInterface
import app.util.UpdateChecker
import com.evderel.dvr.dvrcompanionapp.ui.seltaza.fragment.software.view.SoftwareFragment

class SoftwareDialogClickListener(private val fragment: SoftwareFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        if (i == DialogInterface.BUTTON_POSITIVE) UpdateChecker.openStore(fragment.mParentActivity)
    }
}
