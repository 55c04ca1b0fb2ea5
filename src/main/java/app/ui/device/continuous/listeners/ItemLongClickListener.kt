package app.ui.device.continuous.listeners

import android.view.View
import app.ui.binding.SwipeMenuItemBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

class ItemLongClickListener(
    private val binding: SwipeMenuItemBinding,
    private val adapter: VideoListAdapter,
    private val bean: VideoImageListBean
) : View.OnLongClickListener {
    override fun onLongClick(p0: View?): Boolean {
        adapter.clickBack.invoke(binding.cvBase, bean)
        // Returning true consumes the long click, so no click follows it.
        return true
    }
}
