/*
 * Binds each VideoImageListBean to a swipe card row and sends the row's taps back through the
 * clickBack callback supplied by the owner. Selection state lives on the beans (isVisible,
 * isChoose), so toggleChoose changes a bean and redraws everything, while convert only shows that
 * state and attaches fresh listeners for the bound item.
 */
package app.ui.device.event.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ext.clickDelay
import app.ext.loadImage
import app.ui.binding.SwipeCardBinding
import app.util.SnackbarHelper
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

class VideoEventAdapter(list: List<VideoImageListBean>,
                        val clickBack: (View, VideoImageListBean)->Unit): BaseBindingAdapter<VideoImageListBean>(list) {
    fun toggleChoose(v: View, item: VideoImageListBean, silent: Boolean) {
        // at most five items may be chosen at once
        if (!item.isChoose)
            // The limit is checked only when choosing, so unchoosing always succeeds; for example,
            // with 5 already chosen, a sixth tap shows the snackbar and returns with nothing
            // changed.
            data.filter { it.isChoose }.apply {
                if (this.size >= 5) {
                    SnackbarHelper.showSnackbar(v,
                        context.getString(R.string.Reach_select_limit),
                        -1
                    )
                    // Redraws so the radio goes back to showing the bean's unchanged state.
                    notifyDataSetChanged()
                    return
                }
            }

        item.isChoose = !item.isChoose
        // With silent set to true, clickBack is skipped and the list is only redrawn.
        if (!silent)
            clickBack(v, item)
        notifyDataSetChanged()
    }

    override fun convert(holder: BindingViewHolder, item: VideoImageListBean) {
        val binding = holder.binding as SwipeCardBinding

        binding.tvVideoEventTitle.text = context.getString(R.string.loading)
        // Shows the title up to its first dot, so "clip01.mp4" becomes "clip01"; a null title
        // leaves the text null.
        binding.tvDescribe.text = item.tile?.substringBefore(".")

        binding.radio.visibility = if (item.isVisible) View.VISIBLE else View.GONE
        binding.radio.isChecked = item.isChoose
        binding.radio.clickDelay(ItemChooseClickListener(this, item))

        loadImage(context, binding.ivVideoScreenshot, false, item.downloadPath)
        binding.swipeDelete.clickDelay(ItemDeleteClickListener(this, item))
        binding.swipePin.clickDelay(ItemPinClickListener(this, item))
        binding.divider.setOnLongClickListener(ItemLongClickListener(binding, this, item))
        binding.divider.clickDelay(ItemClickListener(binding, this, item))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding = SwipeCardBinding.inflate(inflater, parent, false)
}
