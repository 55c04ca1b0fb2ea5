/*
 * View model event streams, one MutableLiveData per UI action, each typed to the event that its
 * observer class casts to.
 */
package app.event

import androidx.lifecycle.MutableLiveData

interface UiEventSource : BaseView {
    val loadingLiveData: MutableLiveData<LoadingEvent>
    val dismissLoadingLiveData: MutableLiveData<DismissLoadingEvent>
    val toastLiveData: MutableLiveData<ToastEvent>
    val finishViewLiveData: MutableLiveData<FinishViewEvent>
    val errorLiveData: MutableLiveData<ErrorEvent>
}
