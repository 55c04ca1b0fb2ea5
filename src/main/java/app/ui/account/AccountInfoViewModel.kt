package app.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.BaseViewModel

class AccountInfoViewModel : BaseViewModel() {
    val logoutTrigger = MutableLiveData<Any>()
    val mLogoutLiveData = MutableLiveData<Any>()
    /**
     * Emits logout results only while observed; triggered by setting logoutTrigger.
     */
    val logoutLiveData: LiveData<Any> = Transformations.switchMap(logoutTrigger, LogoutSwitchMapper(this))
}
