/*
 * Switches a password field between masked and plain text when the icon is clicked, using the
 * icon's selected state as the flag.
 */
package app.ui.login.click

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView

import app.ui.binding.SearchFieldBinding

import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity

class PasswordVisibilityClickListener(private val toggleIcon: ImageView,
                                      private val fieldBinding: SearchFieldBinding,
                                      private val loginActivity: LoginActivity
) : Function1<View,Unit> {

    override fun invoke(it: View) {
        this.toggleIcon.isSelected = !this.toggleIcon.isSelected
        val inputText = this.fieldBinding.etRegisterLogin
        // a selected icon shows the password as plain text
        if (!toggleIcon.isSelected) {
            inputText.transformationMethod = PasswordTransformationMethod()
        } else {
            inputText.transformationMethod = null
        }
        // Changing the transformation method can move the cursor, so it is put back at the end:
        // with "abc" it goes to 3, and with no text to 0.
        val cursorPosition = inputText.text?.toString()?.length ?: 0
        inputText.setSelection(cursorPosition)
    }
}
