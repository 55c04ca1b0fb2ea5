/*
 * Forwards a click on one list item to the adapter's click callback, passing the clicked view and
 * the item this listener was created for.
 */
package app.ui.device.event.list

import android.view.View
import app.ui.binding.SwipeCardBinding
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

class ItemClickListener(private val binding: SwipeCardBinding,
                        private val adapter: VideoEventAdapter,
                        private val item: VideoImageListBean): (View) -> Unit {
    override fun invoke(view: View) {
        adapter.clickBack(view, item)
    }
}
