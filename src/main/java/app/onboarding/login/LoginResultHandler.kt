/*
 * Registers callbacks that store successful login data in the view model's login result and, on
 * error, assign that result its own current value instead of clearing it.
 */
package app.onboarding.login

import app.error.DataCallbackConfig
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean

class LoginResultHandler(private val transform: LoginTransform) : (DataCallbackConfig<LoginBean>) -> Unit {
    override fun invoke(preConfig: DataCallbackConfig<LoginBean>) {
        preConfig.onDataSuccess {
            transform.viewModel.loginResult.value = it
        }
        preConfig.onError {
            // Re-emit the current value
            transform.viewModel.loginResult.value = transform.viewModel.loginResult.value
        }
    }
}
