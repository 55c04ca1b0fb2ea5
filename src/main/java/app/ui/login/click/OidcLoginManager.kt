package app.ui.login.click

import app.onboarding.login.LoginRegisterViewModel

import com.evderel.dvr.dvrcompanionapp.data.bean.OIDCLoginBean
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignInClient

/**
 * Single shared holder for the sign-in clients and view model used by the login listeners.
 */
class OidcLoginManager private constructor() {
    /**
     * Must be assigned before the first read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient
    var facebookCallbackManager: CallbackManager? = null
    lateinit var mOidcModel: LoginRegisterViewModel
    /**
     * Set once a token is posted. This class never resets it.
     */
    var idTokenSent = false

    companion object {
        /**
         * SYNCHRONIZED gives one instance even on concurrent first access.
         */
        private val lazyInstance: kotlin.Lazy<OidcLoginManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OidcLoginManager() }

        fun getInstance(): OidcLoginManager {
            return lazyInstance.value
        }
    }

    fun postIdToken(
        oidcModel: LoginRegisterViewModel,
        idToken: String
    ) {
        OIDCLoginBean(idToken = idToken)
        val hashMap = hashMapOf("idToken" to idToken)
        oidcModel.postOidcLogin(hashMap)
    }
}
