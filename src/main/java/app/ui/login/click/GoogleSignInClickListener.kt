/*
 * Click handler that launches Google sign-in for a result. configSignInToRequestEmail must run
 * first, or reading the lateinit client throws.
 */
package app.ui.login.click

import android.view.View

import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity

class GoogleSignInClickListener(private val loginActivity: LoginActivity) : Function1<View,Unit> {

    override fun invoke(view: View) {
        val oidcLoginManager = OidcLoginManager.getInstance()
        loginActivity.startActivityForResult(
            oidcLoginManager.mGoogleSignInClient.signInIntent,
            100
        )
    }
}
