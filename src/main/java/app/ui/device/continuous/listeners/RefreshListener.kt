/*
 * Re-requests the file list from the view model, passing 100, whenever the user pulls the list to
 * refresh.
 */
package app.ui.device.continuous.listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity

class RefreshListener(private val activity: ContinuousVideoListActivity) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.mViewModel.requestFileList(100)
    }
}
