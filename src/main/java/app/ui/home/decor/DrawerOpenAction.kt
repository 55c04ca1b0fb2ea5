/*
 * Click function that calls open() on the binding's drawerContent, whichever view was clicked.
 */
package app.ui.home.decor

import android.view.View
import app.ui.binding.DrawerMainBinding
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity

class DrawerOpenAction(
    private val homeDeviceListActivity: HomeDeviceListActivity,
    private val binding: DrawerMainBinding
): (View) -> Unit {
    override operator fun invoke(it: View) {
        binding.drawerContent.apply { open() }
    }
}
