/*
 * Shows time options as rows with a caption and a checkbox icon. The icon reflects each item's
 * selected flag, and a debounced tap on a row sends its adapter position to the callback. The
 * callback does not change the data, so the checkbox only updates when the holder is bound again.
 */
package app.ui.timesetting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.binding.ImageTextItemBinding
import app.ui.timesetting.model.TimeItem
import com.evderel.dvr.dvrcompanionapp.R
import app.ext.clickDelay

class TimeAdapter(data: MutableList<TimeItem>?, private val mClickBack : (Int) -> Unit) :
    BaseBindingAdapter<TimeItem>(
        data
    ) {

    override fun convert(holder: BindingViewHolder, item: TimeItem) {
        // The icon depends only on item.selected, so rebinding after a data change refreshes the
        // checkbox.
        val binding = holder.binding as ImageTextItemBinding
        binding.caption.text = item.title
        binding.thumbnail.setImageResource(
            if (item.selected) {
                // A selected item gets the blue checkbox, and an unselected one gets the plain
                // checkbox.
                R.drawable.ic_checkboxblue
            } else {
                R.drawable.ic_checkbox
            }
        )
        // The position is read at tap time, so it follows the row's current place in the adapter.
        binding.content.clickDelay {
            mClickBack.invoke(holder.adapterPosition)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ImageTextItemBinding.inflate(inflater, parent, false)
}
