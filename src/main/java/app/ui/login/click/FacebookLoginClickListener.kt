/*
 * Click handler that starts a Facebook login from the login activity, asking for public profile
 * and email read permissions; FacebookLoginCallback receives the outcome.
 */
package app.ui.login.click

import android.view.View

import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity
import com.facebook.login.LoginManager

import java.util.Arrays

class FacebookLoginClickListener(private val loginActivity: LoginActivity) : Function1<View,Unit> {

    override fun invoke(it: View) {
        LoginManager.getInstance().logInWithReadPermissions(
            loginActivity,
            Arrays.asList("public_profile", "email")
        )
    }
}
