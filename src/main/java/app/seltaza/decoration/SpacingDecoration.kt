/*
 * Gives every RecyclerView item a top offset of 5 dp converted to pixels, and zero on the other
 * sides.
 */
package app.seltaza.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evderel.dvr.dvrcompanionapp.App

class SpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        with(view.layoutParams as RecyclerView.LayoutParams) {
            // The only branch is else, so every position gets the same offset.
            when (viewLayoutPosition) {
                else -> {
                    outRect.set(0, 0, 0, 0)
                    // 5 dp is scaled by density and rounded. At density 2.0, 5 × 2 + 0.5 = 10.5,
                    // which truncates to 10 px.
                    outRect.set(
                        0,
                        (5.0f * App.instance!!.resources.displayMetrics.density + 0.5f).toInt(),
                        0,
                        0
                    )
                }
            }
        }
    }
}
