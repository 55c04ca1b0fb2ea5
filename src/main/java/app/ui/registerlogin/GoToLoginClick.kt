/*
 * Click handler that leaves the email verification screen for InitialSetupActivity, with
 * IS_TO_LOGIN_PAGE set to true, and then finishes the current screen.
 */
package app.ui.registerlogin

import android.content.Intent
import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.register_login.InitialSetupActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterVerificationEmailActivity

class GoToLoginClick(
    private val activity: RegisterVerificationEmailActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        val intent = Intent(activity, InitialSetupActivity::class.java)
            .putExtra("IS_TO_LOGIN_PAGE", true)
        activity.startActivityWithTransition(intent, true)
        // Finishing after the start keeps the verification screen off the back stack.
        activity.finishView()

    }
}
