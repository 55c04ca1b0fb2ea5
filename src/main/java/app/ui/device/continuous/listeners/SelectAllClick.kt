/*
 * Toggles selection mode on the continuous video list: every item loses its choice and has its
 * radio visibility flipped, then the header label, bottom bar, selected count and pull-to-refresh
 * are set to match.
 */
package app.ui.device.continuous.listeners

import android.view.View
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.device.continous.ContinuousVideoListActivity

class SelectAllClick(private val activity: ContinuousVideoListActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        val adapter = activity.adapter
        adapter.data.map {
            it.isChoose = false
            it.isVisible = !it.isVisible
        }

        val binding = activity.binding
        // The first item's visibility stands for the whole list, since every item was flipped
        // together.
        if (adapter.data.size > 0) {
            binding.srlRefresh.isEnabled = !adapter.data.first().isVisible
            binding.ilBase.tvSelect.text = if (adapter.data.first().isVisible) activity.getString(R.string.common_cancel) else activity.getString(R.string.common_select_all)
            binding.ilBottom.tvSelectContent.text = String.format(activity.getString(R.string.continuous_video_selected), 0)
            // The bottom bar shows only while the label reads Cancel, that is, while selection
            // mode is on.
            binding.clBottom.visibility = if (binding.ilBase.tvSelect.text != activity.getString(R.string.common_cancel)) View.GONE else View.VISIBLE
        } else {
            binding.ilBase.tvSelect.text = activity.getString(R.string.common_select_all)
            binding.srlRefresh.isEnabled = true
        }
        adapter.notifyDataSetChanged()
    }
}
