/*
 * On a swipe-to-refresh gesture, asks the activity's view model for the file list again; the cast
 * requires that view model to be a FileListViewModel.
 */
package app.ui.device.event.list

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.device.detail.handlers.FileListViewModel
import com.evderel.dvr.dvrcompanionapp.ui.device.event.VideoEventListActivity

class RefreshListener(private val activity: VideoEventListActivity): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (activity.mViewModel as FileListViewModel).requestFileList(102)
    }
}
