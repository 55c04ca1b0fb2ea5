package app.ui.timesetting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.binding.ImageTextItemBinding
import app.ui.timesetting.model.TimeItem
import com.evderel.dvr.dvrcompanionapp.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import i.z.s

class TimeAdapter(data: MutableList<TimeItem>?, private val mClickBack : (Int) -> Unit) :
    BaseBindingAdapter(
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        // The icon depends only on item.checked, so rebinding after a data change refreshes the
        // checkbox.
        val holder = holder as BindingViewHolder
        item as TimeItem
        val binding = holder.binding as ImageTextItemBinding
        binding.caption.text = item.title
        binding.thumbnail.setImageResource(
            if (item.checked) {
                R.drawable.ic_checkboxblue
            } else {
                R.drawable.ic_checkbox
            }
        )
        // adapterPosition is read when the callback runs, not when the row is bound, so the
        // reported index follows later moves.
        s.b2(binding.content) {
            mClickBack.invoke(holder.adapterPosition)
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ImageTextItemBinding.inflate(inflater, parent, false)
}
