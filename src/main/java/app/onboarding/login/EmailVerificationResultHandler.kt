/*
 * Registers callbacks on a DataCallbackConfig: successful verification data goes into the view
 * model's verification result, while an error writes nothing, so the previous result stays as it
 * was.
 */
package app.onboarding.login

import app.error.DataCallbackConfig
import com.evderel.dvr.dvrcompanionapp.data.bean.VerificationEmailBean

class EmailVerificationResultHandler(private val transform: VerificationTransform) : (DataCallbackConfig<VerificationEmailBean>) -> Unit {
    override fun invoke(preConfig: DataCallbackConfig<VerificationEmailBean>) {
        preConfig.onDataSuccess {
            transform.viewModel.verificationResult.value = it
        }
        preConfig.onError {
            // Errors are ignored
        }
    }
}
