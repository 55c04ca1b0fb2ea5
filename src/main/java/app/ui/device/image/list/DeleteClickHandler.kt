/*
 * Shows the delete confirmation dialog for the still image list. A confirmed delete goes to a
 * DeleteConfirmListener with no bean, so it acts on the marked items.
 */
package app.ui.device.image.list

import android.view.View
import app.dialog.ConfirmDialogFragment
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.device.image.StillImageActivity

/**
 * 点击删除按钮，弹出确认对话框
 */
class DeleteClickHandler(
    private val activity: StillImageActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.apply {
            ConfirmDialogFragment.newInstance(
                getString(R.string.text_title_alert),
                getString(R.string.msg_confirm_delete),
                getString(R.string.btn_ok),
                getString(R.string.text_select_all)
            ).apply {
                // A null bean tells the listener to collect every marked adapter item rather than
                // delete a single file.
                onClickListener = DeleteConfirmListener(this@DeleteClickHandler.activity, null)
            }.show(supportFragmentManager, null)
        }
    }
}
