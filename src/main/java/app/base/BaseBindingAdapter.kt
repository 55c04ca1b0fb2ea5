package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseBindingAdapter<T,VB : ViewBinding> : BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Layout id 0 is passed because every item view comes from createBinding, not from a layout
     * resource.
     */
    constructor() : super(0, null)
    constructor(items: MutableList<T>?) : super(0, items)


    /**
     * viewType is ignored, so all item types share the one binding type VB.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createViewHolder(parent)
    }

    /**
     * Returns a BindingViewHolder so bind code can cast the holder back to reach its binding.
     */
    protected open fun createViewHolder(parent: ViewGroup): BindingViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return BindingViewHolder(binding, binding.root)
    }

    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB


}
