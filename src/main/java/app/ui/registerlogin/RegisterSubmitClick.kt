/*
 * Validates the registration form shown in the activity's binding and, when every check passes,
 * posts the email, password and user name to the view model's signupPushSource. The checks run in
 * a fixed order: all fields filled, then email format, matching passwords, password rules and
 * finally the selected message view. Only the first failure shows a message.
 */
package app.ui.registerlogin

import android.view.View
import app.ext.scaleView
import app.ui.binding.DialogPanelBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterActivity
import java.util.regex.Pattern

class RegisterSubmitClick(
    private val binding: DialogPanelBinding,
    private val activity: RegisterActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        var result = true
        // Inputs are trimmed, so leading or trailing spaces never count toward emptiness, equality
        // or the password rules.
        val emailText = activity.binding.body.input.text?.trim().toString()
        val passwordText = activity.binding.footer.input.text?.trim().toString()
        val passwordAgainText = activity.binding.header.input.text?.trim().toString()

        // Earlier error messages are hidden first; the body's label and icon are reset only once
        // all three fields are filled.
        activity.binding.header.apply {
            label.visibility = View.GONE
        }
        activity.binding.footer.apply {
            label.visibility = View.GONE
        }
        activity.binding.title.apply {
            visibility = View.GONE
        }
        // If any field is empty, result becomes false and no message is shown.
        if(emailText.isNotEmpty() && passwordText.isNotEmpty() && passwordAgainText.isNotEmpty()) {
            activity.binding.body.apply {
                label.visibility = View.GONE
                icon.visibility = View.GONE
            }
            if(!Regex("[\\w!#\$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#\$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?").matches(emailText) || emailText.contains("..") || emailText.startsWith(".")) {
                activity.binding.body.apply {
                    label.text = activity.getString(R.string.account_error_invalid_email)
                    label.visibility = View.VISIBLE
                    icon.visibility = View.VISIBLE
                }
                result = false
            } else if(passwordText != passwordAgainText){
                activity.binding.header.apply {
                    label.text = activity.getString(R.string.account_error_not_equal_password)
                    label.visibility = View.VISIBLE
                }
                result = false
            }
            // At least 8 letters or digits, with one uppercase letter and one digit
            else if(!Pattern.compile("^(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,}\$").matcher(passwordText).matches()) {
                // For example, Abcdefg1 passes, while abcdefg1 (no uppercase) or Abc-efg1 (symbol)
                // ends up here.
                activity.binding.footer.apply {
                    label.text = activity.getString(R.string.register_user_password_error)
                    label.visibility = View.VISIBLE
                }
                result = false
            }
            else if(!activity.binding.message.isSelected) {
                // The message view must be selected; otherwise the title view is shown as the
                // error.
                activity.binding.title.apply {
                    visibility = View.VISIBLE
                    result = false
                }
            }
        } else
            result = false
        if (result) {
            it.scaleView()
            val viewModel = activity.viewModel
            // The submitted values are read from the DialogPanelBinding passed in, not from the
            // activity's fields checked above; the user name comes from its actions input and is
            // not validated.
            val email: String = binding.body.input.text?.trim().toString()
            val password: String = binding.footer.input.text?.trim().toString()
            val username: String = binding.actions.input.text?.trim().toString()
            viewModel.signupPushSource.value = hashMapOf("email" to  email, "password" to password, "userName" to username)
        }
    }
}
