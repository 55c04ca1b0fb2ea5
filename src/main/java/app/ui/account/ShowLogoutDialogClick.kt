/*
 * Click handler, usable wherever a (View) -> Unit is expected, that opens a confirmation dialog
 * built from four string resources. It attaches LogoutDialogListener so that the positive button
 * starts a logout.
 */
package app.ui.account

import android.view.View
import app.dialog.ConfirmDialogFragment
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.account.AccountInfoActivity

class ShowLogoutDialogClick(val activity: AccountInfoActivity) : (View) -> Unit {
    override operator fun invoke(view: View) {
        val dialog = ConfirmDialogFragment.newInstance(
            activity.getString(R.string.warm_tips),
            activity.getString(R.string.logout_confirm_message),
            activity.getString(R.string.logout_button),
            activity.getString(R.string.not_now)
        )
        dialog.onClickListener = LogoutDialogListener(activity)
        // The dialog is shown without a tag, so it cannot be found later by tag.
        dialog.show(activity.supportFragmentManager, null)
    }
}
