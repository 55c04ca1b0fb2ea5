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
        // Returning true consumes the long press, so the click listener does not also fire.
        return true
    }
}
