/*
 * Maps each logoutTrigger change to a logout request made through the view model's helper. It
 * always returns the same mLogoutLiveData, which later receives either the success result or the
 * error.
 */
package app.ui.account

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData

class LogoutSwitchMapper(val viewModel: AccountInfoViewModel) : Function<Any, LiveData<Any>> {
    override fun apply(input: Any?): LiveData<Any> {
        // Runs the logout request and posts either the result or the error.
        viewModel.helper.request({
            it.logout()
        }, true, false, null) {
            onDataSuccess { result ->
                viewModel.mLogoutLiveData.value = result
            }

            onError { e ->
                viewModel.mLogoutLiveData.value = e
            }
        }
        // Returning the same LiveData each time lets switchMap keep its current source instead of
        // swapping it.
        return viewModel.mLogoutLiveData
    }
}
