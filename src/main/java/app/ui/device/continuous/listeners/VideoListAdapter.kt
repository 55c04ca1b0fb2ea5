/*
 * Binds each continuous video item to a swipe menu row, showing its title and a selection radio,
 * and routes taps and long taps on the row to the clickBack callback. Radio taps go through
 * toggleItem, which flips the item's choice, caps chosen items at five and redraws the list.
 */
package app.ui.device.continuous.listeners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ext.clickDelay
import app.ui.binding.SwipeMenuItemBinding
import app.util.SnackbarHelper
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

class VideoListAdapter(list: List<VideoImageListBean>?, val clickBack: ((View, VideoImageListBean) -> Unit)) : BaseBindingAdapter<VideoImageListBean>(list) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return SwipeMenuItemBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: BindingViewHolder, item: VideoImageListBean) {
        val binding = holder.binding as SwipeMenuItemBinding
        // Text before the first dot is shown, so a title of clip.mp4 shows as clip; a null title
        // leaves the text null.
        binding.tvVideoEventTitle.text = item.tile?.substringBefore(".")

        binding.radio.apply {
            visibility = if (item.isVisible) View.VISIBLE else View.GONE
            isChecked = item.isChoose
            clickDelay {
                toggleItem(it, item, false)
            }
        }

        binding.divider.apply {
            setOnLongClickListener(ItemLongClickListener(binding, this@VideoListAdapter, item))
        }

        binding.divider.clickDelay {
            clickBack.invoke(it, item)
        }
    }

    /**
     * Unchoosing always succeeds; choosing with five already chosen is refused. When isClick is
     * false the callback also runs after the flip.
     */
    fun toggleItem(v: View, item: VideoImageListBean, isClick: Boolean) {
        if (!item.isChoose) {
            var count = 0
            data.map {
                if (it.isChoose) count++
            }

            // no more than five items may be chosen at once
            if (count >= 5) {
                SnackbarHelper.showSnackbar(v, context.getString(R.string.continuous_list_message_5), -1)
                // The redraw resets the radio to the item's unchanged choice.
                notifyDataSetChanged()
                return
            }
        }

        item.isChoose = !item.isChoose
        if (!isClick) clickBack.invoke(v, item)
        notifyDataSetChanged()
    }

}
