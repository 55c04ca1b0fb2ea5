package app.ui.device.image.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.binding.ItemStillImageListBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import i.z.b2
import i.z.p1
import l.x.t

/**
 * 静态图片列表适配器
 */
class StillImageAdapter(
    data: List<VideoImageListBean>?,
    val clickBack: (v: View, bean: VideoImageListBean) -> Unit
) : BaseBindingAdapter(data) {

    /**
     * Passing false for attachToParent leaves adding the row view to RecyclerView.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val builder = ItemStillImageListBinding.inflate(inflater, parent, false)
        return builder
    }

    /**
     * The casts throw unless the holder is a BindingViewHolder with ItemStillImageListBinding and
     * the item is a VideoImageListBean.
     */
    override fun convert(holder: BaseViewHolder, item: Any?) {
        val helper = holder as BindingViewHolder
        val bean = item as VideoImageListBean
        val binding = helper.binding as ItemStillImageListBinding

        binding.apply {
            // A null tile leaves the title null.
            tvStillImageTitle.text = bean.tile?.t(".")

            // Checkbox state is reset from the bean on every bind, so recycled rows keep no stale
            // check.
            radio.isVisible = bean.isVisible
            radio.isChecked = bean.isChoose

            // Handlers are rebuilt on each bind so they capture this bean, not one from a recycled
            // row.
            radio.b2(ItemCheckClickHandler(this@StillImageAdapter, bean))

            context.p1(ivImageScreenshot, false, bean.downloadPath)

            divider.setOnLongClickListener(ItemLongClickListener(binding, this@StillImageAdapter, bean))

            divider.b2(ItemClickHandler(binding, this@StillImageAdapter, bean))
        }
    }
}
