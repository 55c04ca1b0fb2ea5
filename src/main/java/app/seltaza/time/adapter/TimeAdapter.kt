package app.seltaza.time.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.seltaza.time.TimeItem
import app.ui.binding.ImageTextItemBinding
import app.util.onClick
import com.evderel.dvr.dvrcompanionapp.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Rows report clicks only by position. Icons come from isChecked at bind time, so the caller must
 * update items and rebind to show a change.
 */
class TimeAdapter(
    l: List<TimeItem>,
    private val mClickBack: (Int) -> Unit
) : BaseBindingAdapter(l) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        val holder = helper as BindingViewHolder
        val data = item as TimeItem
        val bd = holder.binding as ImageTextItemBinding
        bd.itemName.text = data.label
        bd.thumbnail.setImageResource(
            if (data.isChecked) R.drawable.icon_setting_thumbnail_48
            else R.drawable.icon_setting_thumbnail_48_w
        )
        // adapterPosition is read when clicked, not when bound, so the callback gets the current
        // position after items move.
        bd.itemLayout.onClick { mClickBack(holder.adapterPosition) }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ImageTextItemBinding.inflate(inflater, parent, false)
    }

}
