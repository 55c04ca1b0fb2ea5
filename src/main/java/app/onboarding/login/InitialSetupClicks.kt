/*
 * Click handlers of the initial setup screen; each one opens a screen through the activity's
 * startActivityWithTransition.
 */
package app.onboarding.login

import android.content.Intent
import android.view.View
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.InitialSetupActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterActivity

// The three choices of the initial setup screen.

class ClickToRegister(private val activity: InitialSetupActivity) : (View) -> Unit {
    /**
     * RegisterActivity is opened with a plain explicit Intent; the other two targets build their
     * intents through createIntent.
     */
    override fun invoke(view: View) = activity.startActivityWithTransition(Intent(activity, RegisterActivity::class.java))
}

class ClickToHome(private val activity: InitialSetupActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.startActivityWithTransition(HomeDeviceListActivity.createIntent(activity))
}

class ClickToLogin(private val activity: InitialSetupActivity) : (View) -> Unit {
    /**
     * Each handler holds its activity, so it belongs to that screen's views.
     */
    override fun invoke(view: View) = activity.startActivityWithTransition(LoginActivity.createIntent(activity))
}
