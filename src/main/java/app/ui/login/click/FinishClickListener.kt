/*
 * Click handler that closes the login screen by calling the activity's finishView.
 */
package app.ui.login.click

import android.view.View

import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity

class FinishClickListener(private val loginActivity: LoginActivity) : Function1<View,Unit> {

    override fun invoke(view: View) {
        loginActivity.finishView()
    }
}
