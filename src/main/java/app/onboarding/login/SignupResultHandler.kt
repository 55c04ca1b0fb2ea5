/*
 * Registers callbacks that store successful signup data, typed as LoginBean, in the view model's
 * signup result; on error nothing is written, so the previous value stays.
 */
package app.onboarding.login

import app.error.DataCallbackConfig
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean

class SignupResultHandler(private val transform: SignupTransform) : (DataCallbackConfig<LoginBean>) -> Unit {
    override fun invoke(preConfig: DataCallbackConfig<LoginBean>) {
        preConfig.onDataSuccess {
            transform.viewModel.signupResult.value = it
        }
        preConfig.onError {
            // Errors are ignored
        }
    }
}
