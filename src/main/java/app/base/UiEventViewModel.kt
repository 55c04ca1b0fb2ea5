/*
 * Turns a view model's requests for loading, toasts, errors and closing the screen into LiveData
 * events, one stream per kind, which the screen observes. It also hands out the coroutine scopes
 * and dispatchers that users of UiEventSource launch on. Every call posts rather than sets, so it
 * works from IO coroutines as well as from the main thread.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.DismissLoadingEvent
import app.event.ErrorEvent
import app.event.FinishViewEvent
import app.event.LoadingEvent
import app.event.ToastEvent
import app.event.UiEventSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

/**
 * postValue may be called from any thread; if several values are posted before the main thread
 * runs, observers get only the last one.
 */
open class UiEventViewModel : ViewModel(), UiEventSource {
    /**
     * The loading event carries the job, so the loading view can cancel the work it stands for;
     * NetHelper passes null when the request cannot be cancelled.
     */
    override val loadingLiveData: MutableLiveData<LoadingEvent> = MutableLiveData<LoadingEvent>()
    override val dismissLoadingLiveData: MutableLiveData<DismissLoadingEvent> = MutableLiveData()
    override val toastLiveData: MutableLiveData<ToastEvent> = MutableLiveData()
    override val finishViewLiveData: MutableLiveData<FinishViewEvent> = MutableLiveData()
    override val errorLiveData: MutableLiveData<ErrorEvent> = MutableLiveData()

    override fun dismissLoading() {
        // DismissLoadingEvent is a single object, yet posting it again still notifies, because
        // LiveData dispatches every posted value even when it equals the last one.
        dismissLoadingLiveData.postValue(DismissLoadingEvent)
    }

    override fun finishView() {
        finishViewLiveData.postValue(FinishViewEvent)
    }

    override fun showLoadingView(show: Boolean, coroutine: Job?) {
        loadingLiveData.postValue(LoadingEvent(show, coroutine))
    }

    override fun showToast(msg: String?) {
        // Each toast gets a fresh event, with the message, possibly null, stored in its data
        // field.
        toastLiveData.postValue(ToastEvent().apply { data = msg })
    }

    override fun showError(exception: Throwable?) {
        errorLiveData.postValue(ErrorEvent().apply { data = exception })
    }

    /**
     * Jobs started here outlive this ViewModel; lifecycleMainCoroutine is cancelled when the
     * ViewModel is cleared.
     */
    override val globalScope: CoroutineScope
        get() = GlobalScope
    override val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
    override val lifecycleMainCoroutine: CoroutineScope
        get() = viewModelScope
    override val mainDispatcher: CoroutineDispatcher
        get() = Dispatchers.Main
}
