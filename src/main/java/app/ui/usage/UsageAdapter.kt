/*
 * Shows storage usage rows, each with a label, a percentage text and a progress bar driven by the
 * same proportion string.
 */
package app.ui.usage

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.sdcard.model.SdcardEntity
import app.ui.binding.ProgressItemBinding
import com.evderel.dvr.dvrcompanionapp.R

class UsageAdapter(data: MutableList<SdcardEntity>?) :
    BaseBindingAdapter<SdcardEntity>(data) {

    override fun convert(holder: BindingViewHolder, item: SdcardEntity) {
        val binding = holder.binding as ProgressItemBinding

        binding.label.text = item.column
        // An empty or null proportion shows a bare "0" with no percent sign. A proportion of "45"
        // shows "45%".
        binding.status.text =
            if (TextUtils.isEmpty(item.proportion)) "0" else item.proportion + "%"
        // A non-empty proportion must be a whole-number string, because toInt throws
        // NumberFormatException on "12.5". The value "45" sets the progress to 45.
        binding.progress.progress =
            if (TextUtils.isEmpty(item.proportion)) 0 else item.proportion.toInt()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ProgressItemBinding.bind(inflater.inflate(R.layout.progress_item, parent, false))
}
