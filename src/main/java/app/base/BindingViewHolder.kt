/*
 * Holder that keeps the view binding alongside the item view it wraps.
 */
package app.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BindingViewHolder(val binding: ViewBinding, view: View) : BaseViewHolder(view)
