/*
 * Fragment base that builds its view from a subclass view binding instead of a layout id, and
 * holds the binding only while the view exists.
 */
package app.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel

abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment<BaseViewModel>() {

    private var _binding: VB? = null
    /**
     * Throws NullPointerException before onCreateView and after onDestroyView, because the binding
     * is null then.
     */
    val binding: VB get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return createBinding(inflater, container).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Never inflated, since onCreateView builds the view from createBinding instead.
     */
    override fun getLayoutId(): Int = -1

    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB
}
