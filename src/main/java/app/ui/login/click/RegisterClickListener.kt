/*
 * Click handler that opens the registration screen, starting RegisterActivity through the login
 * activity's startActivityWithTransition.
 */
package app.ui.login.click

import android.content.Intent
import android.view.View

import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterActivity

class RegisterClickListener(private val loginActivity: LoginActivity) : Function1<View,Unit> {

    override fun invoke(view: View) {
        val startIntent = Intent(loginActivity, RegisterActivity::class.java)
        loginActivity.startActivityWithTransition(startIntent)
    }
}
