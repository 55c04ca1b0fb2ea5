package app.home.drawer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.binding.ItemDrawerListBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.HomeDrawerBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import common.ext.loadImage
import common.ext.setOnClick

internal class HomeDrawerAdapter(
    list: MutableList<HomeDrawerBean>?,
    private val clickBack: (HomeDrawerBean, Int) -> Unit
) : BaseBindingAdapter(list) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ItemDrawerListBinding.inflate(inflater, parent, false)

    /**
     * holder must be a BindingViewHolder and item a HomeDrawerBean; either cast throws otherwise.
     */
    override fun bindItem(holder: BaseViewHolder, item: Any?) {
        holder as BindingViewHolder
        val data = item as HomeDrawerBean
        holder.binding.run {
            // The cast is needed because holder.binding is typed as the base ViewBinding.
            this as ItemDrawerListBinding
            tvName.text = data.name
            loadImage(context, ivValue, true, filePath = data.localImagePath)
            clBase.setOnClick {
                // adapterPosition is read at click time, so later moves are reflected; it can be
                // RecyclerView.NO_POSITION.
                clickBack(data, holder.adapterPosition)
            }
        }
    }
}
