package app.ui.account

import android.view.View
import app.dialog.ConfirmDialogFragment
import com.evderel.dvr.dvrcompanionapp.ui.account.AccountInfoActivity

class ShowLogoutDialogClick(val activity: AccountInfoActivity) : (View) -> Unit {
    override operator fun invoke(view: View) {
        val dialog = ConfirmDialogFragment.newInstance(
            activity.getString(2131951975),
            activity.getString(2131951658),
            activity.getString(2131951748),
            activity.getString(2131951884)
        )
        // The listener reacts only to the positive button.
        dialog.onClickListener = LogoutDialogListener(activity)
        // A null tag means this dialog cannot be found by tag later.
        dialog.show(activity.supportFragmentManager, null)
    }
}
