/*
 * Adds a 5dp gap above each item in a RecyclerView, with no left, right or bottom offset.
 */
package app.seltaza.time.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evderel.dvr.dvrcompanionapp.App

class TimeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
        layoutParams.viewLayoutPosition

        outRect.set(0, 0, 0, 0)
        // Converts 5dp to pixels with rounding, for example density 2.0 gives 10.5, which becomes
        // 10 px, and density 3.0 gives 15.5, which becomes 15 px.
        val verticalSpacing = (5f * App.instance!!.resources.displayMetrics.density + 0.5f).toInt()
        outRect.set(0, verticalSpacing, 0, 0)
    }
}
