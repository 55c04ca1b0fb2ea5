/*
 * Flips the chosen state of one list item through the adapter; passing false means the adapter's
 * clickBack also fires.
 */
package app.ui.device.event.list

import android.view.View
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

class ItemChooseClickListener(private val adapter: VideoEventAdapter,
                              private val item: VideoImageListBean): (View) -> Unit {
    override fun invoke(view: View) =
        adapter.toggleChoose(view, item, false)
}
