/*
 * An image view that clips its drawing to a rounded rectangle with the same radius on all four
 * corners. The constructor reads the radius from the CircleImageView styleable and converts it to
 * whole dp. It then builds a pixel radii array once. onDraw reuses that array with the current
 * view size on every frame.
 */
package com.evderel.dvr.dvrcompanionapp.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.evderel.dvr.dvrcompanionapp.R

class AllRoundImageView : AppCompatImageView {
    private var cornerRadius = 5
    private val path = Path()
    private val bounds = RectF()
    private var radii: FloatArray

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);

        // getDimension returns pixels, so dividing by density and truncating gives whole dp. For
        // example, 13px at density 2 becomes 6dp.
        cornerRadius = (a.getDimension(R.styleable.CircleImageView_cornerRadius, 0f) / context.resources.displayMetrics.density).toInt()
        // Zero covers both a missing attribute and a value under 1dp that truncated away. Both
        // cases fall back to 5dp.
        cornerRadius = if (cornerRadius == 0) 5 else cornerRadius
        a.recycle()
        // Eight values give an x and a y radius for each of the four corners, in the order
        // Path.addRoundRect expects.
        radii = floatArrayOf(
            dpToPx(cornerRadius), dpToPx(cornerRadius),
            dpToPx(cornerRadius), dpToPx(cornerRadius),
            dpToPx(cornerRadius), dpToPx(cornerRadius),
            dpToPx(cornerRadius), dpToPx(cornerRadius)
        )
    }

    fun dpToPx(dp: Int): Float {
        val scale: Float = context.resources.displayMetrics.density
        // The +0.5 is not rounded away because the result stays a Float. For example, 5dp at
        // density 3 gives 15.5px.
        return dp * scale + 0.5F
    }

    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height
        // The bounds are reset from the current size on each draw, so the clip follows layout
        // changes.
        bounds[0f, 0f, width.toFloat()] = height.toFloat()
        path.reset()
        path.addRoundRect(bounds, radii, Path.Direction.CW)
        // Clipping before super.onDraw keeps the image inside the rounded path.
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
