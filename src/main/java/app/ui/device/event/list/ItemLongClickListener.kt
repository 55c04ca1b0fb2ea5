package app.ui.device.event.list

import android.view.View
import app.ui.binding.SwipeCardBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

class ItemLongClickListener(private val binding: SwipeCardBinding,
                            private val adapter: VideoEventAdapter,
                            private val item: VideoImageListBean): View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
          // Reports the card view, not the pressed view, to the callback.
          adapter.clickBack(binding.cvBase, item)
        // Returning false leaves the long press unconsumed, so the click listener may also fire.
        return false
    }
}
