/*
 * Handles the delete dialog's buttons: on confirm it gathers either the one given item or all
 * chosen list items, then asks the view model to delete them, or shows a toast if nothing is
 * chosen.
 */
package app.ui.device.continuous.listeners

import android.content.DialogInterface
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity

class DeleteConfirmListener(
    private val activity: ContinuousVideoListActivity,
    private val bean: VideoImageListBean? = null
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // a single given item, or else every chosen item of the list
            val deleteList = ArrayList<VideoImageListBean>()

            if (bean != null) {
                deleteList.add(bean)
            } else {
                // The index is ignored; mapIndexed serves only to walk the adapter data.
                activity.adapter.data.mapIndexed { _, item ->
                    if (item.isChoose) deleteList.add(item)
                }
            }

            if (deleteList.size < 1) {
                activity.showToast(activity.getString(R.string.plaese_choose_file))
            } else {
                // The loading indicator is turned on before the delete request starts.
                activity.loadingFragment(true)
                activity.mViewModel.requestDelete(deleteList)
            }
        }
    }
}
