package app.main.client.core.ui.registerlogin.register

import android.text.Editable
import android.text.TextWatcher
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterActivity

/** The sign-up button is enabled once e-mail, password and confirmation hold text. */
class EmailWatcher(private val activity: RegisterActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = RegisterActivity.updateSignUpButton(activity)
}

class PasswordWatcher(private val activity: RegisterActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = RegisterActivity.updateSignUpButton(activity)
}

class ConfirmPasswordWatcher(private val activity: RegisterActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = RegisterActivity.updateSignUpButton(activity)
}
