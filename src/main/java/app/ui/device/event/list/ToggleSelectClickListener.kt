/*
 * Switches the event list in and out of selection mode: each item's checkbox visibility is flipped
 * and all choices are cleared, then the header, the refresh gesture and the bottom bar are updated
 * to match.
 */
package app.ui.device.event.list

import android.view.View
import app.ui.binding.SwipeRefreshBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.device.event.VideoEventListActivity

class ToggleSelectClickListener(private val activity: VideoEventListActivity): (View) -> Unit {
    override fun invoke(view: View) {
        activity.adapter.data.forEach {
            it.isVisible = !it.isVisible
            it.isChoose = false
        }
        // The new mode is read from the last item: when it is visible, refresh is disabled, the
        // header shows Cancel and the counter restarts at 0.
        if (activity.adapter.data.isNotEmpty()) {
            (activity.binding as SwipeRefreshBinding).srlRefresh.isEnabled = !activity.adapter.data.last().isVisible
            (activity.binding as SwipeRefreshBinding).ilBase.tvSelect.text = if (activity.adapter.data.last().isVisible)
                activity.getString(R.string.Cancel) else activity.getString(R.string.select)
            (activity.binding as SwipeRefreshBinding).ilBottom.tvSelectContent.text =
                String.format(activity.getString(R.string.event_video_selected), 0)
            // the bottom bar is shown only while in selection mode
            (activity.binding as SwipeRefreshBinding).clBottom.visibility =
                if ((activity.binding as SwipeRefreshBinding).ilBase.tvSelect.text != activity.getString(R.string.Cancel)) View.GONE
                else View.VISIBLE
        } else {
            (activity.binding as SwipeRefreshBinding).srlRefresh.isEnabled = true
            (activity.binding as SwipeRefreshBinding).ilBase.tvSelect.text = activity.getString(R.string.select)
        }
        // Full redraw so every row picks up its new checkbox state.
        activity.adapter.notifyDataSetChanged()
    }
}
