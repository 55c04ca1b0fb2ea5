/*
 * Checks the login form when its button is clicked and, if the form passes, saves the credentials
 * and posts a login request. The input is read from the activity's binding, and each field's error
 * views are shown or hidden. The password is checked only after the email passes. Submission
 * re-reads the fields from formBinding and sends the encrypted password.
 */
package app.ui.login.click

import android.view.View

import app.ui.binding.FormBinding
import app.ext.scaleView
import app.util.PasswordUtil

import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean
import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity
import com.evderel.dvr.dvrcompanionapp.util.saveLogin

import java.util.regex.Pattern

class LoginClickListener(private val formBinding: FormBinding, private val loginActivity: LoginActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val isEmailValid: Boolean
        val isPwdValid: Boolean
        var isValid = false
        val binding = loginActivity.binding
        val email = binding.ilEmail.etRegisterLogin.text?.trim().toString()
        val password = binding.ilPassword.etRegisterLogin.text?.trim().toString()
        binding.ilPassword.tvRegisterLoginError.visibility = View.GONE
        // If either field is empty, nothing is flagged and no request is sent.
        if (email.isNotEmpty() && password.isNotEmpty()) {
            if (!email.contains("..") && !email.endsWith(".") &&
                Regex("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?").matches(email)
            ) {
                isEmailValid = true
                binding.ilEmail.tvRegisterLoginError.visibility = View.GONE
                binding.ilEmail.ivRegisterLoginError.visibility = View.GONE
                // The password needs eight or more letters or digits, with at least one uppercase
                // letter and one digit: "Abcdefg1" passes, while "abcdefg1", "Abc1" and anything
                // with a symbol fail.
                val pwdPattern = "^(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,}$"
                if (Pattern.compile(pwdPattern).matcher(password).matches()) {
                    isPwdValid = true
                    binding.ilPassword.tvRegisterLoginError.visibility = View.GONE
                } else {
                    binding.ilPassword.tvRegisterLoginError.text = loginActivity.getString(R.string.pwd_error)
                    binding.ilPassword.tvRegisterLoginError.visibility = View.VISIBLE
                    isPwdValid = false
                }
                isValid = isEmailValid && isPwdValid
            } else {
                binding.ilEmail.tvRegisterLoginError.text = loginActivity.getString(R.string.email_error)
                binding.ilEmail.tvRegisterLoginError.visibility = View.VISIBLE
                binding.ilEmail.ivRegisterLoginError.visibility = View.VISIBLE
            }
        }
        if (isValid) {
            view.scaleView()
            val email = formBinding.ilEmail.etRegisterLogin.text?.trim().toString()
            val pwd = formBinding.ilPassword.etRegisterLogin.text?.trim().toString()
            // Only the PasswordUtil.encrypt output is saved and posted, and null fields are sent
            // as empty strings.
            val bean = LoginBean(email = email, psw = PasswordUtil.encrypt(pwd))
            bean.saveLogin()
            loginActivity.loginModel.value.postLogin(hashMapOf("email" to bean.email.orEmpty(), "password" to bean.psw.orEmpty()), true)
        }
    }
}
