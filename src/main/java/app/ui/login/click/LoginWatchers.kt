package app.ui.login.click

import android.text.Editable
import android.text.TextWatcher
import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity

/** The login button is enabled once both fields hold text. */
class LoginEmailWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = LoginActivity.updateLoginButton(activity)
}

class LoginPasswordWatcher(private val activity: LoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = LoginActivity.updateLoginButton(activity)
}
