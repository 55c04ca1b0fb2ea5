/*
 * A base activity that supplies coroutine dispatchers, scopes and ViewModel wiring for
 * GlobalViewModelOwner. It also closes the soft keyboard when a touch lands outside the focused
 * text field. ViewModels are created lazily through a ViewModelProvider on this activity. Their
 * toast, loading, error and finish LiveData are then routed to the show and dismiss callbacks. In
 * this class those callbacks do nothing except finishView.
 */
package com.http.mhttpsurport.baseUi

import android.content.Context
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import dev.common.coroutine.ktx.launchLifecycle
import app.event.DismissLoadingObserver
import app.event.ErrorObserver
import app.event.FinishViewObserver
import app.event.GlobalViewModelOwner
import app.event.LoadingObserver
import app.event.ToastObserver
import app.event.UiEventSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseMActivity : AppCompatActivity(),
    GlobalViewModelOwner{
    override val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
    private fun hideSoftInput(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its on-window rectangle.
     * The comparisons are strict, so a touch exactly on an edge counts as outside. For example, a
     * field at (20,100) sized 200x50 covers x 20 to 220 and y 100 to 150, so a touch at (230,120)
     * hides the keyboard.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. Every event is still passed to super, so views receive the
        // touch either way.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusView: View? = currentFocus
            if (isShouldHideInput(focusView, ev)) {
                // When the focused view has no window token, hideSoftInput does nothing.
                hideSoftInput(focusView?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    open val mContext: Context
        get() = this

    override val mLifecycleOwner: LifecycleOwner get() = this

    /**
     * The observers are bound to mLifecycleOwner, so LiveData stops delivering to them once that
     * owner is destroyed.
     */
    override fun <VM> observeUiEvents(viewModel: VM)
            where VM : ViewModel, VM : UiEventSource {
        viewModel.dismissLoadingLiveData.observe(mLifecycleOwner, DismissLoadingObserver(this))
        viewModel.toastLiveData.observe(mLifecycleOwner, ToastObserver(this))
        viewModel.finishViewLiveData.observe(mLifecycleOwner, FinishViewObserver(this))
        viewModel.loadingLiveData.observe(mLifecycleOwner, LoadingObserver(this))
        viewModel.errorLiveData.observe(mLifecycleOwner, ErrorObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoading()
    }

    open suspend fun <T> withIoTh(block: suspend CoroutineScope.() -> T): T {
        return withContext(ioDispatcher, block)
    }

    open suspend fun <T> withMainTh(block: suspend CoroutineScope.() -> T): T =
        withContext(mainDispatcher, block)

    open suspend fun <T> withNonCancellable(block: suspend CoroutineScope.() -> T): T =
        withContext(NonCancellable, block)

    override val globalScope: CoroutineScope
        get() = GlobalScope

    /**
     * This job runs in GlobalScope, so it is not cancelled when the activity is destroyed.
     */
    open fun launchMainGlobal(block: suspend CoroutineScope.() -> Unit): Job =
        globalScope.launch(mainDispatcher, block = block)

    open fun launchMainLC(block: suspend CoroutineScope.() -> Unit): Job =
        launchLifecycle(block = block)

    open fun <T> asyncMainGlobal(block: suspend CoroutineScope.() -> T): Deferred<T> =
        globalScope.async(mainDispatcher, block = block)

    /**
     * Runs in lifecycleScope, so it is cancelled when the activity's lifecycle is destroyed.
     */
    open fun <T> asyncMainLC(block: suspend CoroutineScope.() -> T): Deferred<T> =
        lifecycleMainCoroutine.async(mainDispatcher, block = block)

    /**
     * Creation is deferred until the Lazy is first read. After that, the same instance is returned
     * each time.
     */
    override fun <VM> getGlobalViewModel(
        clazz: Class<VM>,
        factory: ViewModelProvider.Factory?,
        onViewModelCreated: ((VM, LifecycleOwner) -> Unit)?
    ): Lazy<VM> where VM : ViewModel, VM : UiEventSource =
        lazy { getGlobalViewModelImpl(clazz, factory, onViewModelCreated) }

    /**
     * For this activity, mLifecycleOwner is itself a ViewModelStoreOwner, so the model comes from
     * its store. The else branch creates an unstored model, using either the factory or the
     * class's no-argument constructor.
     */
    override fun <VM> getGlobalViewModelImpl(
        clazz: Class<VM>,
        factory: ViewModelProvider.Factory?,
        onViewModelCreated: ((VM, LifecycleOwner) -> Unit)?
    ): VM where VM : ViewModel, VM : UiEventSource =
        when (val localValue = mLifecycleOwner) {
            is ViewModelStoreOwner -> if (factory == null) {
                ViewModelProvider(localValue).get(clazz)
            } else {
                ViewModelProvider(localValue, factory).get(clazz)
            }
            else -> factory?.create(clazz) ?: clazz.newInstance()
        }.apply {
            // Each call registers a fresh set of UI observers, even when the store returns an
            // existing instance.
            observeUiEvents(this)
            onViewModelCreated?.invoke(this, mLifecycleOwner)
        }

    /**
     * This and the next three callbacks are empty here, so toast, loading and error events have no
     * visible effect unless a subclass overrides them.
     */
    override fun showToast(msg: String?) {
    }

    override fun showLoadingView(show: Boolean, loadingJob: Job?) {
    }

    override fun showError(e: Throwable?) {
    }

    override fun dismissLoading() {
    }

    override fun finishView() {
        finish()
    }

    open val cpuDispatcher: CoroutineDispatcher
        get() = Dispatchers.Default

    override val lifecycleMainCoroutine: CoroutineScope
        get() = lifecycleScope

    override val mainDispatcher: CoroutineDispatcher
        get() = Dispatchers.Main
}
