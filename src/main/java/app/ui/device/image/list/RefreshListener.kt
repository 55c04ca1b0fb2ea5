/*
 * On a swipe-to-refresh gesture, asks the activity's view model, cast to FileListViewModel, to
 * load the file list again with the argument 200.
 */
package app.ui.device.image.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.device.detail.handlers.FileListViewModel
import com.evderel.dvr.dvrcompanionapp.ui.device.image.StillImageActivity

/**
 * 刷新监听
 */
internal class RefreshListener(private val activity: StillImageActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.apply {
            (mViewModel as FileListViewModel).requestFileList(200)
        }
    }
}
