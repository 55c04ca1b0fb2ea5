package app.ui.device.image.list

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表项间距
 */
class SpacingItemDecoration(
    private val recyclerView: RecyclerView
) : RecyclerView.ItemDecoration() {
    /**
     * Rows alternate by the parity of viewLayoutPosition + 1. The outer edge gets 10dp and the inner edge 5dp, so
     * two neighbouring rows are 10dp apart.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, 0)

        // 按位置奇偶设置不同的左右间距
        if (((view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition + 1) % 2 == 0) {
            outRect.set(dpToPx(5), dpToPx(5), dpToPx(10), 0)
        } else {
            outRect.set(dpToPx(10), dpToPx(5), dpToPx(5), 0)
        }
    }

    /**
     * Truncates to whole pixels. For example, 5dp at density 2.75 is 13.75, which becomes 13px.
     */
    private fun dpToPx(dp: Int): Int {
        val r = recyclerView.context.resources
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            r.displayMetrics
        )
        return px.toInt()
    }
}
