/*
 * A page that gets view models which are both ViewModel and UiEventSource, and that handles their
 * UI events through its own BaseView methods. getGlobalViewModel returns a Lazy for deferred
 * access, getGlobalViewModelImpl performs the lookup itself, and observeUiEvents receives a view
 * model whose events the owner handles.
 */
package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

interface GlobalViewModelOwner : BaseView {
    val mLifecycleOwner: LifecycleOwner

    fun <VM> getGlobalViewModel(
        clazz: Class<VM>,
        factory: ViewModelProvider.Factory? = null,
        initializer: ((viewModel: VM, owner: LifecycleOwner) -> Unit)? = null
    ): Lazy<VM> where VM : ViewModel, VM : UiEventSource

    /**
     * Factory and initializer may both be null here, although GlobalViewModelLazy always passes a
     * non-null factory.
     */
    fun <VM> getGlobalViewModelImpl(
        clazz: Class<VM>,
        factory: ViewModelProvider.Factory?,
        initializer: ((viewModel: VM, owner: LifecycleOwner) -> Unit)?
    ): VM where VM : ViewModel, VM : UiEventSource

    //代理实现 view model 的操作
    fun <VM> observeUiEvents(viewModel: VM) where VM : ViewModel, VM : UiEventSource
}
