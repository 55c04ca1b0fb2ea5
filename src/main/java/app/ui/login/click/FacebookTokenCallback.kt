package app.ui.login.click

import android.util.Log

import com.facebook.AccessToken
import com.facebook.AccessTokenTracker

class FacebookTokenCallback(private val manager: OidcLoginManager) : AccessTokenTracker() {

    override fun onCurrentAccessTokenChanged(oldAccessToken: AccessToken?, currentAccessToken: AccessToken?) {
        // A null new token (a logout, the token cleared) is ignored. Past this line it is non-null.
        currentAccessToken ?: return
        Log.i("facebook", "idToken received")
        with(manager) {
            // mOidcModel must be assigned before the tracker fires.
            val oidcModel = mOidcModel
            // the id token is posted only once
            if (!idTokenSent) {
                idTokenSent = true
                postIdToken(oidcModel, currentAccessToken.token)
            }
        }
    }

}
