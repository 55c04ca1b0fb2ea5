/*
 * Binds still image items to RadioCardBinding cards. Each card shows a title, a thumbnail, and a
 * radio whose visibility and check state come from the bean. The check, click and long-click
 * handlers are created on every bind with the current bean and report back through clickBack.
 */
package app.ui.device.image.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.binding.RadioCardBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import app.ext.clickDelay
import app.ext.loadImage

/**
 * 静态图片列表适配器
 */
class StillImageAdapter(
    data: List<VideoImageListBean>?,
    val clickBack: (v: View, bean: VideoImageListBean) -> Unit
) : BaseBindingAdapter<VideoImageListBean>(data) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val builder = RadioCardBinding.inflate(inflater, parent, false)
        return builder
    }

    /**
     * The binding cast throws unless the holder was made with RadioCardBinding.
     */
    override fun convert(holder: BindingViewHolder, item: VideoImageListBean) {
        val helper = holder as BindingViewHolder
        val bean = item as VideoImageListBean
        val binding = helper.binding as RadioCardBinding

        binding.apply {
            // Drops everything from the first dot on, so "IMG_0001.JPG" gives "IMG_0001". A name
            // without a dot stays whole, and a null tile gives null text.
            tvStillImageTitle.text = bean.tile?.substringBefore(".")

            radio.isVisible = bean.isVisible
            radio.isChecked = bean.isChoose

            // Creating new handlers on each bind keeps a recycled card from acting on an earlier
            // item's bean.
            radio.clickDelay(ItemCheckClickHandler(this@StillImageAdapter, bean))

            loadImage(context, ivImageScreenshot, false, bean.downloadPath)

            divider.setOnLongClickListener(ItemLongClickListener(binding, this@StillImageAdapter, bean))

            divider.clickDelay(ItemClickHandler(binding, this@StillImageAdapter, bean))
        }
    }
}
