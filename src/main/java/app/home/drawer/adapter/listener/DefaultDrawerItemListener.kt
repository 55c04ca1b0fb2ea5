/*
 * No-op DrawerItemListener whose onItemClick ignores every click and all its arguments.
 */
package app.home.drawer.adapter.listener

import app.home.drawer.adapter.DrawerItemListener
import com.evderel.dvr.dvrcompanionapp.data.bean.DrawerInfo

internal class DefaultDrawerItemListener : DrawerItemListener {
    override fun onItemClick(id: Int, info: DrawerInfo?, position: Int) {}
}
