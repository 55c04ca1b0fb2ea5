/*
 * Forwards a row click to the adapter's itemClickListener with the row view id, the DrawerInfo at
 * the captured position and that position; it does nothing when no listener is set.
 */
package app.home.drawer.adapter

import android.view.View

internal class DrawerItemClickListener(
    private val adapter: DrawerAdapter,
    private val holder: DrawerViewHolder,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.run {
            itemClickListener?.onItemClick(
                holder.itemView.id,
                drawers?.get(position),
                position
            )
        }
    }
}
