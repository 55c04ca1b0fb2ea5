package app.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel

abstract class BaseBindingFragment<VM : BaseViewModel, VB : ViewBinding> : BaseFragment<VM>() {

    /**
     * Null outside the view lifecycle; the fragment instance can outlive its view.
     */
    open var binding: VB? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return createBinding(inflater, container).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive by this fragment.
        binding = null
    }

    /**
     * Never used for inflation, because onCreateView is overridden to inflate through
     * createBinding.
     */
    override fun getLayoutId(): Int = -1

    protected abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB
}
