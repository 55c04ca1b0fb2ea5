/*
 * Both watchers hand FormFieldWatcher the same callback, LoginActivity.updateLoginButton for the
 * given activity, so either field re-checks the one button.
 */
package app.ui.login.click

import app.main.client.core.ui.registerlogin.register.FormFieldWatcher
import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity

/** The login button is enabled once both fields hold text. */
class LoginEmailWatcher(activity: LoginActivity) : FormFieldWatcher({ LoginActivity.updateLoginButton(activity) })

class LoginPasswordWatcher(activity: LoginActivity) : FormFieldWatcher({ LoginActivity.updateLoginButton(activity) })
