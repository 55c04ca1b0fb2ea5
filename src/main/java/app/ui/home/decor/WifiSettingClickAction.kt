/*
 * Click action that opens ConnectWifiSettingActivity from the device-list activity, passing the
 * boolean extra "IS HOME PAGE" as true.
 */
package app.ui.home.decor

import android.content.Intent
import android.view.View
import app.ui.binding.DrawerMainBinding
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity
import com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view.ConnectWifiSettingActivity

class WifiSettingClickAction(
    private val homeDeviceListActivity: HomeDeviceListActivity,
    private val binding: DrawerMainBinding
): (View) -> Unit {
    override operator fun invoke(it: View) {
        // The extra key contains a space, so the receiving activity must read it with exactly this
        // string to see true.
        homeDeviceListActivity.startActivity(
            Intent(
                homeDeviceListActivity,
                ConnectWifiSettingActivity::class.java
            )
                .putExtra("IS HOME PAGE", true)
        )
    }
}
