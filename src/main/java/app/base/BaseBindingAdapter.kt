package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Layout id 0 is passed because every item view comes from createBinding, not from a layout
 * resource. The list is used as it is, not copied, so items added to it later show after a
 * notify.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseBindingAdapter<T>(data: List<T>? = null) :
    BaseQuickAdapter<T, BindingViewHolder>(0, data as MutableList<T>?) {


    /**
     * Only item views come from here; header, footer and empty views keep BRVAH's own holders.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return createViewHolder(parent)
    }

    /**
     * Returns a BindingViewHolder so bind code can cast the holder back to reach its binding.
     */
    protected open fun createViewHolder(parent: ViewGroup): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return BindingViewHolder(binding, binding.root)
    }

    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding


}
