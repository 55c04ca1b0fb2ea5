/*
 * Swipe-to-refresh listener that reassigns the view model's device list source its own current
 * value, so anything reacting to that assignment runs again.
 */
package app.ui.registerlogin

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterLoginBindingDeviceActivity

class RefreshRegisterListener(private val activity: RegisterLoginBindingDeviceActivity) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        activity.viewModel.deviceListSource.value = activity.viewModel.deviceListSource.value
    }

}
