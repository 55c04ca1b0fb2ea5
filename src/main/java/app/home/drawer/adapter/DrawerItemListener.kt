/*
 * Receives drawer row clicks with the row view id, its DrawerInfo if any, and its position.
 */
package app.home.drawer.adapter

import com.evderel.dvr.dvrcompanionapp.data.bean.DrawerInfo

interface DrawerItemListener {
    fun onItemClick(id: Int, info: DrawerInfo?, position: Int)
}
