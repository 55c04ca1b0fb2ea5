/*
 * Routes an OIDC login outcome into the view model: success data replaces the OIDC result, and on
 * error the result is assigned its current value again rather than being cleared or set to null.
 */
package app.onboarding.login

import app.error.DataCallbackConfig
import com.evderel.dvr.dvrcompanionapp.data.bean.OIDCLoginBean

class OidcLoginResultHandler(private val transform: OidcLoginTransform) : (DataCallbackConfig<OIDCLoginBean>) -> Unit {
    override fun invoke(preConfig: DataCallbackConfig<OIDCLoginBean>) {
        preConfig.onDataSuccess {
            transform.viewModel.oidcResult.value = it
        }
        preConfig.onError {
            // Re-emit the current value
            transform.viewModel.oidcResult.value = transform.viewModel.oidcResult.value
        }
    }
}
