/*
 * Text watchers for the sign-up form: each field's watcher re-checks the whole form after every
 * edit, so a change in any field can enable or disable the button.
 */
package app.main.client.core.ui.registerlogin.register

import android.text.Editable
import android.text.TextWatcher
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterActivity

/** A form field's watcher: after each edit, [update] sets whether the form's button is enabled. */
open class FormFieldWatcher(private val update: () -> Unit) : TextWatcher {
    /**
     * Only the finished edit matters, so the before and during hooks do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = update()
}

/** The sign-up button is enabled once e-mail, password and confirmation hold text. */
class EmailWatcher(activity: RegisterActivity) : FormFieldWatcher({ RegisterActivity.updateSignUpButton(activity) })

/**
 * Behaves exactly like EmailWatcher.
 */
class PasswordWatcher(activity: RegisterActivity) : FormFieldWatcher({ RegisterActivity.updateSignUpButton(activity) })

class ConfirmPasswordWatcher(activity: RegisterActivity) : FormFieldWatcher({ RegisterActivity.updateSignUpButton(activity) })
