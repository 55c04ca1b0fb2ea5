/*
 * Spaces time setting rows about 5dp apart with no gap above the first row.
 */
package app.ui.timesetting.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evderel.dvr.dvrcompanionapp.App

class TimeTopSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // At density 1.5 this gives 7.5 + 0.5 = 8.0, which is 8 px. It throws if App.instance is
        // null.
        val spaceHeight: Int = (5 * App.instance?.resources?.displayMetrics?.density!! + 0.5f).toInt()
        with(outRect) {
            top = spaceHeight
            // Only the row at layout position 0 keeps a zero top offset.
            if ((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition == 0) {
                top = 0
            }
            left = 0
            right = 0
            bottom = 0
        }
    }
}
