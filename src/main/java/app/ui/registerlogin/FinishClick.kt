/*
 * Click handler that closes the verification email screen by calling the activity's finishView.
 */
package app.ui.registerlogin

import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterVerificationEmailActivity

class FinishClick(private val activity: RegisterVerificationEmailActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        activity.finishView()
    }
}
