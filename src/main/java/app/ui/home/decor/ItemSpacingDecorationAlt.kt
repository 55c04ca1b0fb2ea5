/*
 * Spaces items in a two-column grid: 10dp on top and on each outer side, 5dp on the shared inner
 * edge, nothing below.
 */
package app.ui.home.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evderel.dvr.dvrcompanionapp.App

class ItemSpacingDecorationAlt : RecyclerView.ItemDecoration() {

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
            // Index 3 gives (3+1)%2 == 0, so this right-column item gets 5dp left and 10dp right.
            outRect.set(5.dp, 10.dp, 10.dp, 0)
        else
            outRect.set(10.dp, 10.dp, 5.dp, 0)
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, so 5 at density 1.5 becomes 8.
     */
    private val Int.dp: Int
        get() = (this * App.instance!!.resources.displayMetrics.density + 0.5f).toInt()
}
