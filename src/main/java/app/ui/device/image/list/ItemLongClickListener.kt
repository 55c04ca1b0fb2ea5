package app.ui.device.image.list

import android.view.View
import app.ui.binding.RadioCardBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

/**
 * 长按时以卡片视图回调
 */
class ItemLongClickListener(
    private val binding: RadioCardBinding,
    private val adapter: StillImageAdapter,
    private val bean: VideoImageListBean
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        adapter.run {
            // Reports cvBase rather than the pressed view.
            clickBack.invoke(binding.cvBase, bean)
        }
        // Returning true consumes the long click, so no click follows it.
        return true
    }
}
