/*
 * Binds each menu title string into an image card and reports taps on a card to the
 * caller-supplied callback as the tapped row's adapter position. The icon is chosen by comparing
 * the title with localized strings from the App instance, so the same text that labels the row
 * also picks its picture. Cards are inflated from the image card layout, and a divider marks off
 * groups of three rows.
 */
package app.ui.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingAdapter
import app.base.BindingViewHolder
import app.ui.binding.ImageCardBinding
import com.evderel.dvr.dvrcompanionapp.App
import com.evderel.dvr.dvrcompanionapp.R
import app.ext.clickDelay

class MenuAdapter(data: List<String>?, private val clickBack: (Int) -> Unit) : BaseBindingAdapter<String>(
    data
) {

    override fun convert(holder: BindingViewHolder, item: String) {
        val binding = (holder.binding as ImageCardBinding)
        binding.titleView.text = item
        // The position is read when the tap happens rather than when the row is bound.
        binding.innerLayout.clickDelay {
            clickBack.invoke(holder.adapterPosition)
        }
        // Show a divider after every third item
        if (((holder.adapterPosition + 1) % 3) == 0) {
            // With 0-based positions, rows 2, 5 and 8 pass the test, because 3, 6 and 9 divide by
            // 3. The else branch matters because recycled holders keep the visibility from their
            // last row.
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
        // Matching is by exact text. If App.instance is null, every comparison is against null and
        // fails.
        binding.imageView.setImageResource(
            if (item == App.instance?.getString(R.string.manual_recording)) {
                R.drawable.menu_picture_manualrecording
            } else if (item == App.instance?.getString(R.string.time_setup)) {
                R.drawable.menu_picture_timesetup
            } else if (item == App.instance?.getString(R.string.saved_videos)) {
                R.drawable.menu_savevideos
            } else if (item == App.instance?.getString(R.string.info)) {
                R.drawable.menu_picture_info
            } else if (item == App.instance?.getString(R.string.format_sd_card)) {
                R.drawable.menu_format
            } else if (item == App.instance?.getString(R.string.factory_reset)) {
                R.drawable.factory_reset
            } else if (item == App.instance?.getString(R.string.switch_sim_card)) {
                R.drawable.menu_sim
            } else if (item == App.instance?.getString(R.string.wifi)) {
                R.drawable.menu_picture_wifi
            } else if (item == App.instance?.getString(R.string.delete)) {
                R.drawable.menu_picture_delete
            } else {
                // Unmatched titles share the manual recording icon.
                R.drawable.menu_picture_manualrecording
            }
        )
    }

    /**
     * The view is not attached to the parent here, and RecyclerView adds it later.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        ImageCardBinding.bind(inflater.inflate(R.layout.image_card, parent, false))
}
