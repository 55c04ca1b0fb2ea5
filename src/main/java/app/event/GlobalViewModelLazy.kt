/*
 * Function object that fetches a view model from the owner's getGlobalViewModelImpl, using the
 * stored class, non-null factory and initializer.
 */
package app.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GlobalViewModelLazy<VM> (
    val owner: GlobalViewModelOwner,
    private val clazz: Class<VM>,
    private val factory: ViewModelProvider.Factory,
    val initializer: ((viewModel: VM, owner: LifecycleOwner) -> Unit)
) : () -> VM
        where VM : ViewModel, VM : UiEventSource {
    // Nothing is cached here, so each call goes back to the owner.
    override fun invoke(): VM {
        return owner.getGlobalViewModelImpl(clazz, factory, initializer)
    }
}
