/*
 * Shows one row per DrawerInfo in a RecyclerView, inflating each row from HolderFolderBinding and
 * giving its item view a DrawerItemClickListener that reports clicks back through
 * itemClickListener.
 */
package app.home.drawer.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HolderFolderBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.DrawerInfo

class DrawerAdapter(private val context: Context, var drawers: List<DrawerInfo>?) :
    RecyclerView.Adapter<DrawerViewHolder>() {

    private val tag = "DrawerAdapter"

    var itemClickListener: DrawerItemListener? = null

    override fun getItemCount(): Int {
        // A null drawers list shows no rows instead of failing.
        return drawers?.size ?: 0
    }

    override fun onBindViewHolder(holder: DrawerViewHolder, position: Int) {
        // A new listener is made on each bind and captures this position. It reads drawers and
        // itemClickListener only when clicked, so later changes to either still take effect.
        holder.itemView.setOnClickListener(DrawerItemClickListener(this, holder, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        val binding = HolderFolderBinding.inflate(LayoutInflater.from(context), parent, false)
        return DrawerViewHolder(binding.root)
    }

    fun setOnItemClickListener(onItemClickListener: DrawerItemListener) {
        itemClickListener = onItemClickListener
    }

    fun setOnItemLongClickListener(onItemLongClickListener: DrawerItemLongListener) {

    }
}
