/*
 * Registration screen that sets up the email, country/region and two password fields with hints,
 * length limits and input filters, then attaches text watchers and click handlers that are each
 * given this activity or its binding. updateSignUpButton enables the sign-up button only while the
 * email, password and confirm-password fields all hold trimmed, non-empty text. The view model's
 * signupLiveData observer handles a non-null result: it stores the login with an encrypted
 * password, shows a confirmation snackbar and opens the verification email screen.
 */
package com.evderel.dvr.dvrcompanionapp.ui.register_login.register

import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.ext.clickDelay as onClick
import app.base.ChineseInputFilter
import app.ui.binding.DialogPanelBinding as ActivityRegisterBinding
import app.ui.binding.SearchFieldBinding
import app.onboarding.login.LoginRegisterViewModel
import app.main.client.core.ui.registerlogin.register.ConfirmPasswordWatcher
import app.main.client.core.ui.registerlogin.register.EmailWatcher
import app.ui.registerlogin.PasswordToggleClick
import app.ui.registerlogin.PasswordVisibilityClick
import app.main.client.core.ui.registerlogin.register.PasswordWatcher
import app.ui.registerlogin.RegisterSubmitClick
import app.ui.registerlogin.SelectToggleClick
import app.util.PasswordUtil
import app.util.SnackbarHelper
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.LoginBean
import com.evderel.dvr.dvrcompanionapp.util.lazyViewModel
import com.evderel.dvr.dvrcompanionapp.util.saveLogin

class RegisterActivity : BaseViewBindingActivity<ViewModel, ActivityRegisterBinding>() {

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun updateSignUpButton(activity: RegisterActivity) {
            val binding = activity.binding
            val emailGroup = binding.ilEmail
            val emailText = emailGroup.etRegisterLogin.text?.trim().toString()
            val passwordText = binding.ilPassword.etRegisterLogin.text?.trim().toString()
            val passwordAgainText = binding.ilConfirmPassword.etRegisterLogin.text?.trim().toString()

            if (emailText.isNotEmpty() && passwordText.isNotEmpty() && passwordAgainText.isNotEmpty()) {

                binding.tvSignUp.isSelected = true
                binding.tvSignUp.isEnabled = true
            } else {
                binding.tvSignUp.isSelected = false
                binding.tvSignUp.isEnabled = false
            }
        }
    }


    override fun getViewBinding(): ActivityRegisterBinding = ActivityRegisterBinding.inflate(layoutInflater)


    /**
     * The block passed to lazyViewModel registers the signup observer on LoginRegisterViewModel,
     * with this activity as the lifecycle owner.
     */
    val viewModel by lazyViewModel(
        LoginRegisterViewModel::class.java,
    ) {
        signupLiveData.observe(this@RegisterActivity, Observer<LoginBean?> { login ->
            if (login != null) {
                // Before saving, psw is overwritten with PasswordUtil.encrypt of the trimmed
                // password field as it reads when the response arrives, not with any value
                // returned by signup.
                login.psw = PasswordUtil.encrypt(
                    binding.ilPassword.etRegisterLogin.text?.trim().toString()
                )
                // psw is assigned on the line above, so the saved record holds the encrypted
                // password.
                login.saveLogin()
                SnackbarHelper.showSnackbar(
                    window.decorView.rootView,
                    getString(R.string.info_account_registered_successfully),
                    -1
                )
                // The snackbar is shown first, then the verification email screen is started.
                startActivityWithTransition(
                    Intent(
                        this@RegisterActivity,
                        RegisterVerificationEmailActivity::class.java
                    )
                )
            }
        })
    }

    /**
     * Both password fields share this setup, and isConfirm only picks the hint. Input is capped at
     * 32 characters, and PasswordTransformationMethod masks what is typed. The icon starts with
     * the hidden-password drawable, matching the masked state.
     */
    fun setupPasswordField(field: SearchFieldBinding, isConfirm: Boolean) {
        field.etRegisterLogin.apply {
            hint = getString(if (isConfirm) R.string.hint_confirm_password else R.string.hint_input_password)
            filters = arrayOf(
                InputFilter.LengthFilter(32),
                ChineseInputFilter(""),
            )
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            transformationMethod = PasswordTransformationMethod()
        }
        field.ivRegisterLoginError.setImageDrawable(getDrawable(R.drawable.ic_password_hidden))
    }

    /**
     * All hints, filters and icons are set before any watcher or click handler is attached in the
     * second binding block.
     */
    override fun initData() {
        super.initData()
        binding.apply {
            ilEmail.apply {
                etRegisterLogin.apply {
                    hint = getString(R.string.hint_input_email)
                    // Email input is capped at 320 characters and also goes through
                    // ChineseInputFilter with the given pattern.
                    filters = arrayOf(
                        InputFilter.LengthFilter(320),
                        ChineseInputFilter("[a-zA-Z|()!#\$%&'*+-/=?^_`~\u201c,:;<>@\\[\\]\\|.]+"),
                    )
                }
                ivRegisterLoginError.setImageDrawable(getDrawable(R.drawable.ic_placeholder_email))
                // The email error icon starts hidden, so it shows only if other code makes it
                // visible.
                ivRegisterLoginError.visibility = View.GONE
            }
            actions.apply {
                etRegisterLogin.apply {
                    hint = getString(R.string.title_country_region)
                    // The country/region field only gets a 25-character limit, with no character
                    // filter.
                    filters = arrayOf(InputFilter.LengthFilter(25))
                }
                ivRegisterLoginError.visibility = View.GONE
            }
            setupPasswordField(ilPassword, false)
            setupPasswordField(ilConfirmPassword, true)
            message.onClick(SelectToggleClick(message))
        }

        binding.apply {

            ilEmail.etRegisterLogin.addTextChangedListener(EmailWatcher(this@RegisterActivity))

            // The password field uses PasswordToggleClick, while the confirm field below uses
            // PasswordVisibilityClick. Each handler is given the icon and the field binding it
            // acts on.
            ilPassword.ivRegisterLoginError.onClick(
                PasswordToggleClick(
                    ilPassword.ivRegisterLoginError,
                    ilPassword
                )
            )
            ilPassword.etRegisterLogin.addTextChangedListener(
                PasswordWatcher(
                    this@RegisterActivity
                )
            )

            ilConfirmPassword.ivRegisterLoginError.onClick(
                PasswordVisibilityClick(
                    ilConfirmPassword.ivRegisterLoginError,
                    ilConfirmPassword
                )
            )
            ilConfirmPassword.etRegisterLogin.addTextChangedListener(ConfirmPasswordWatcher(this@RegisterActivity))

            // RegisterSubmitClick receives both the binding and this activity when the sign-up
            // button is tapped.
            tvSignUp.onClick(

                RegisterSubmitClick(
                    this,
                    this@RegisterActivity
                )
            )
        }
    }

    /**
     * This instance comes from getActivityScopeViewModel, which is a different helper from the one
     * behind the lazy viewModel property.
     */
    override fun initViewModel(): ViewModel {
        return getActivityScopeViewModel(LoginRegisterViewModel::class.java)
    }




}
