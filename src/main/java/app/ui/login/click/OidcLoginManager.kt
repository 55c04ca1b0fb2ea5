package app.ui.login.click

import android.app.Activity
import app.onboarding.login.LoginRegisterViewModel

import com.evderel.dvr.dvrcompanionapp.R
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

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
    /** Posts the Facebook access token once the login sets it; made with the callback manager. */
    private var facebookTokenCallback: FacebookTokenCallback? = null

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

    /** The Google client whose sign-in returns the account's e-mail and an ID token for the cloud. */
    fun configSignInToRequestEmail(activity: Activity) {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(activity, options)
    }

    /** Once: the callback manager the login result goes through, its login callback and the token tracker. */
    fun configFacebookLogin() {
        if (facebookCallbackManager != null) return
        val callbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance().registerCallback(callbackManager, FacebookLoginCallback())
        facebookTokenCallback = FacebookTokenCallback(this)
        facebookCallbackManager = callbackManager
    }

    fun postIdToken(
        oidcModel: LoginRegisterViewModel,
        idToken: String
    ) {
        val hashMap = hashMapOf("idToken" to idToken)
        oidcModel.postOidcLogin(hashMap)
    }
}
