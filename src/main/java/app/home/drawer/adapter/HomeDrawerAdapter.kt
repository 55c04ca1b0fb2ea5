/*
 * Binds each HomeDrawerBean into an avatar row through BaseBindingAdapter. createBinding inflates
 * the row. convert shows the bean's name, loads its local image path into the image view and
 * routes a click on the base layout to clickBack.
 */
package app.home.drawer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.binding.AvatarBinding as ItemDrawerListBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.HomeDrawerBean
import app.ext.clickDelay
import app.ext.loadImage

internal class HomeDrawerAdapter(
    list: MutableList<HomeDrawerBean>?,
    private val clickBack: (HomeDrawerBean, Int) -> Unit
) : BaseBindingAdapter<HomeDrawerBean>(list) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ItemDrawerListBinding.inflate(inflater, parent, false)

    /**
     * holder.binding must be an ItemDrawerListBinding, or the cast throws.
     */
    override fun convert(holder: BindingViewHolder, item: HomeDrawerBean) {
        val data = item
        holder.binding.run {
            this as ItemDrawerListBinding
            tvName.text = data.name
            loadImage(context, ivValue, true, filePath = data.localImagePath)
            clBase.clickDelay {
                // adapterPosition is read when the click fires, not at bind time, so it follows
                // moves made since binding; it is RecyclerView.NO_POSITION (-1) if the row has
                // been removed.
                clickBack(data, holder.adapterPosition)
            }
        }
    }
}
