/*
 * Binds TimeItem rows by showing each item's title and a selected or unselected icon. Taps are
 * reported back through the constructor's callback as the row's position.
 */
package app.seltaza.time.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.timesetting.model.TimeItem
import app.ui.binding.ImageTextItemBinding as ItemLayoutSeltazaTimeBinding
import app.ext.clickDelay
import com.evderel.dvr.dvrcompanionapp.R

class TimeAdapter(list: MutableList<TimeItem>?, private val mClickBack: (Int) -> Unit) : BaseBindingAdapter<TimeItem>(list) {

    override fun convert(holder: BindingViewHolder, item: TimeItem) {
        (holder.binding as ItemLayoutSeltazaTimeBinding).apply {
            itemName.text = item.title
            thumbnail.setImageResource(if (item.selected) R.drawable.selected else R.drawable.ic_checkbox_unselect)
            // adapterPosition is read when the row is tapped, not when it is bound, so the
            // callback gets the row's current position; during removal it can be NO_POSITION (-1).
            itemLayout.clickDelay { mClickBack(holder.adapterPosition) }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemLayoutSeltazaTimeBinding.inflate(inflater, parent, false)
    }
}
