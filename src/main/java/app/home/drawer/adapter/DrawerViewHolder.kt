/*
 * Plain holder for a drawer row view that adds nothing beyond RecyclerView.ViewHolder.
 */
package app.home.drawer.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DrawerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}
