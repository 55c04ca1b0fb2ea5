/*
 * Logs the Facebook login outcome for the callback that OidcLoginManager.configFacebookLogin
 * registers; success and error are only logged, and cancel is ignored.
 */
package app.ui.login.click

import android.util.Log

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult

class FacebookLoginCallback : FacebookCallback<LoginResult> {

    override fun onError(error: FacebookException) {
        Log.i("FaceBook","fail")
    }

    override fun onSuccess(result: LoginResult) {
        Log.i("FaceBook","success")
    }

    override fun onCancel() {
    }
}
