/*
 * Confirm-dialog listener that starts a logout when the positive button is pressed.
 */
package app.ui.account

import android.content.DialogInterface
import com.evderel.dvr.dvrcompanionapp.ui.account.AccountInfoActivity

class LogoutDialogListener(val activity: AccountInfoActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val viewModel = activity.viewModel.value
            viewModel.logoutTrigger.let {
                // Setting the current value again dispatches to logoutTrigger's observers, which
                // reruns the switchMap and so sends the logout request.
                it.value = it.value
            }
        }
    }
}
