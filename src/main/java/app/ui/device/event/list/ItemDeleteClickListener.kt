/*
 * Hands a click on an item's delete action to the adapter's callback, which decides what deleting
 * means.
 */
package app.ui.device.event.list

import android.view.View
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

class ItemDeleteClickListener(private val adapter: VideoEventAdapter,
                              private val item: VideoImageListBean): (View) -> Unit {
    override fun invoke(view: View) =
        adapter.clickBack(view, item)
}
