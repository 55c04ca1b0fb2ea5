package app.seltaza.time.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.timesetting.model.TimeItem
import app.ui.binding.ImageTextItemBinding
import app.ext.clickDelay
import com.evderel.dvr.dvrcompanionapp.R

/**
 * Rows report clicks only by position. Icons come from selected at bind time, so the caller must
 * update items and rebind to show a change.
 */
class TimeAdapter(
    l: List<TimeItem>,
    private val mClickBack: (Int) -> Unit
) : BaseBindingAdapter<TimeItem>(l) {

    override fun convert(holder: BindingViewHolder, data: TimeItem) {
        val bd = holder.binding as ImageTextItemBinding
        bd.itemName.text = data.title
        bd.thumbnail.setImageResource(
            if (data.selected) R.drawable.icon_setting_thumbnail_48
            else R.drawable.icon_setting_thumbnail_48_w
        )
        // adapterPosition is read when clicked, not when bound, so the callback gets the current
        // position after items move.
        bd.itemLayout.clickDelay { mClickBack(holder.adapterPosition) }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ImageTextItemBinding.inflate(inflater, parent, false)
    }

}
