/*
 * Gives items in a two-column grid 10dp top and outer gaps, 5dp inner gaps and no bottom offset.
 */
package app.ui.home.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evderel.dvr.dvrcompanionapp.App

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        outRect.set(0, 0, 0, 0)
        val index: Int = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        // Two columns: the inner edge between them gets the narrower gap
        if ((index + 1) % 2 == 0)
            // Odd positions are the right column: index 1 gives (1+1)%2 == 0, so 5dp left and 10dp
            // right.
            outRect.set(5.dp, 10.dp, 10.dp, 0)
        else
            outRect.set(10.dp, 10.dp, 5.dp, 0)
    }

    /**
     * Converts dp to pixels rounded to nearest: 10 at density 2.75 gives (27.5+0.5).toInt() = 28.
     */
    private val Int.dp: Int
        get() = (this * App.instance!!.resources.displayMetrics.density + 0.5f).toInt()
}
