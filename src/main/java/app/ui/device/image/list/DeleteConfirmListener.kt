/*
 * Handles the delete dialog's answer. On the positive button it builds the delete list from either
 * the given bean or every marked adapter item. It then shows a loading view and asks the file list
 * view model to delete them.
 */
package app.ui.device.image.list

import android.content.DialogInterface
import app.device.detail.handlers.FileListViewModel
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import com.evderel.dvr.dvrcompanionapp.ui.device.image.StillImageActivity

/**
 * 点击确认删除
 */
internal class DeleteConfirmListener(
    private val activity: StillImageActivity,
    private val bean: VideoImageListBean?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            val deleteList = mutableListOf<VideoImageListBean>()
            activity.run {
                // A null bean means a bulk delete of the items whose isChoose is set.
                if (bean == null) {
                    adapter.data.forEach {
                        if (it.isChoose) {
                            deleteList.add(it)
                        }
                    }
                } else {
                    deleteList.add(bean)
                }
                // With nothing to delete, a toast is shown and the method returns before the
                // loading view starts.
                if (deleteList.size < 1) {
                    showToast(getString(R.string.plaese_choose_file))
                    return
                }
                loadingFragment(true)
                (mViewModel as FileListViewModel).requestDelete(deleteList)
            }
        }
    }
}
