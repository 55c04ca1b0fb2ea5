/*
 * Toggles the list between browsing and selection mode. Each item's mark is cleared and its radio
 * visibility flipped. The last item's new flag then sets the refresh gesture, the select button
 * text, the selected count and the bottom bar.
 */
package app.ui.device.image.list

import android.view.View
import androidx.core.view.isVisible
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.device.image.StillImageActivity

/**
 * 切换选择模式并清空已选状态
 */
class SelectAllClickHandler(
    private val activity: StillImageActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.apply {
            adapter.data.apply {
                forEach {
                    it.isChoose = false
                    it.isVisible = !it.isVisible
                }
                // The last item's flag is read as the mode for the whole list. For example, radios
                // now visible disables refresh and sets the button to the select-all text.
                if (size > 0) {
                    binding.apply {
                        srlRefresh.isEnabled = !get(size - 1).isVisible
                        ilBase.tvSelect.text = getString(
                            if (get(size - 1).isVisible) {
                                R.string.text_select_all
                            } else {
                                R.string.text_select_cancel
                            }
                        )
                        ilBottom.tvSelectContent.text = String.format(getString(R.string.still_image_selected), 0)
                        // The bottom bar shows only in selection mode, which is detected by the
                        // button text set just above.
                        clBottom.isVisible = ilBase.tvSelect.text == getString(R.string.text_select_all)
                    }
                } else {
                    // With an empty list, refresh stays enabled and the button reads as cancel.
                    binding.apply {
                        srlRefresh.isEnabled = true
                        ilBase.tvSelect.text = getString(R.string.text_select_cancel)
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
