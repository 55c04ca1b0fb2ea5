/*
 * A custom View that obtains its CircleIndicator styled attributes and recycles the TypedArray;
 * with a null context the safe calls skip both steps.
 */
package com.evderel.dvr.dvrcompanionapp.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evderel.dvr.dvrcompanionapp.R

class CircleIndicator @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    init {
        val array = context?.obtainStyledAttributes(
            attrs, R.styleable.CircleIndicator
        )
        //回收TypedArray数组
        array?.recycle()
    }

}
