/*
 * Runs the login screen, which has an email field, a password field and buttons for email login,
 * registration, Google sign-in and Facebook sign-in. Each button hands its work to a click
 * listener, and the text watchers keep the login button's state in step with the fields. Two
 * lazily created view models report results: the password-login LiveData saves the credentials,
 * and the OIDC LiveData writes tokens into the account store. Both then show a completion snackbar
 * and open the device-binding screen. initData configures OidcLoginManager for email-requesting
 * Google sign-in and Facebook login, and onActivityResult routes the returned sign-in results back
 * through that manager.
 */
package com.evderel.dvr.dvrcompanionapp.ui.register_login.login

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.evderel.dvr.dvrcompanionapp.R
import app.base.ChineseInputFilter
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import app.store.account.AccountStoreImpl
import app.ui.binding.FormBinding
import app.onboarding.login.LoginRegisterViewModel
import app.ui.login.click.*
import com.evderel.dvr.dvrcompanionapp.ui.register_login.register.RegisterLoginBindingDeviceActivity
import app.util.SnackbarHelper
import com.evderel.dvr.dvrcompanionapp.util.lazyViewModel
import app.ext.clickDelay as onClick
import com.evderel.dvr.dvrcompanionapp.util.saveLogin
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException

class LoginActivity : BaseViewBindingActivity<ViewModel, FormBinding>() {
    /**
     * The block attaches an observer to loginLiveData with this activity as lifecycle owner, so
     * results arrive only while the activity is active and null emissions are skipped.
     */
    val loginModel: Lazy<LoginRegisterViewModel> = lazyViewModel(LoginRegisterViewModel::class.java) {
        loginLiveData.observe(this@LoginActivity) {
            it?.let {
                // The stored password is copied onto the result before saveLogin, so the saved
                // login includes it.
                it.psw= AccountStoreImpl.lazyInstance.value.getPassword()
                it.saveLogin()
                SnackbarHelper.showSnackbar(
                    view = binding.root,
                    text = getString(R.string.field_login_register_complete),
                    -1
                )
                startActivityWithTransition(
                    RegisterLoginBindingDeviceActivity.createIntent(
                        this@LoginActivity,
                        true
                    )
                )
            }
        }
    }

    /**
     * Handles the token-based login path: its observer reacts to oidcLiveData, which
     * onActivityResult feeds by posting a Google ID token through this same view model.
     */
    val oidcModel: Lazy<LoginRegisterViewModel> = lazyViewModel(LoginRegisterViewModel::class.java) {
        oidcLiveData.observe(this@LoginActivity) {
            it?.let {
                // Clears the manager's sent flag once a response has come back.
                OidcLoginManager.getInstance().idTokenSent = false
                AccountStoreImpl.lazyInstance.value.apply {
                    // Each field of the response is stored under its own key in the account store:
                    // token, account id, expiry, email and user name.
                    put("access_token", it.accessToken)
                    put("account_id", it.accountId)
                    put("expiration_in", it.expiresIn)
                    put("email", it.email)
                    put("nickname", it.userName)
                }
                SnackbarHelper.showSnackbar(
                    view = binding.root,
                    text = getString(R.string.field_login_register_complete),
                    -1
                )
                startActivityWithTransition(
                    RegisterLoginBindingDeviceActivity.createIntent(
                        this@LoginActivity,
                        true
                    )
                )
            }
        }
    }

    /**
     * The activity-scope instance is the base class's view model, separate from the two lazily
     * created models above.
     */
    override fun initViewModel(): ViewModel =
        getActivityScopeViewModel(LoginRegisterViewModel::class.java)

    override fun getViewBinding(): FormBinding = FormBinding.inflate(layoutInflater)
    override fun initData() {
        super.initData()
        binding.apply {
            toolbar.run {
                backButton.onClick(FinishClickListener(this@LoginActivity))
                titleText.text=getString(R.string.title_login_face_book)
            }
            firstSection.run {
                input.apply {
                    hint = getString(R.string.hint_email)
                    addTextChangedListener(LoginEmailWatcher(this@LoginActivity))
                    // Caps email input at 320 characters and passes a character pattern to
                    // ChineseInputFilter.
                    filters = arrayOf(
                        InputFilter.LengthFilter(320),
                        ChineseInputFilter("[a-zA-Z|()!#$%&'*+-/=?^_`~“,:;<>@\\[\\]\\|.]+")
                    )
                }
                icon.apply {
                    setImageDrawable(ContextCompat.getDrawable(this@LoginActivity, R.mipmap.ic_email))
                    visibility = View.GONE
                }
            }

            secondSection.run {
                input.apply {
                    hint = getString(R.string.hint_password)
                    addTextChangedListener(LoginPasswordWatcher(this@LoginActivity))
                    filters = arrayOf(
                        InputFilter.LengthFilter(32),
                        ChineseInputFilter("")
                    )
                    inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
                    // Masks the typed characters; the eye icon below is wired to a listener that
                    // receives both the icon and the password section.
                    transformationMethod = PasswordTransformationMethod()
                }
                icon.apply {
                    setImageDrawable(ContextCompat.getDrawable(this@LoginActivity, R.drawable.close_eye))
                    onClick(PasswordVisibilityClickListener(this, binding.secondSection, this@LoginActivity))
                }
            }

            labelFour.onClick(LoginClickListener(binding,this@LoginActivity))
            labelFive.onClick(RegisterClickListener(this@LoginActivity))
            labelThree.onClick(GoogleSignInClickListener(this@LoginActivity))
            labelTwo.onClick(FacebookLoginClickListener(this@LoginActivity))
            // A labelRes of 0 means the app has no label resource, so the non-localized label is
            // used instead.
            labelOne.text = applicationInfo.labelRes.let {
                if (it==0)
                    applicationInfo.nonLocalizedLabel.toString()
                else
                    getString(it)
            }

            // Configure sign-in to request the user's email
            OidcLoginManager.getInstance().configSignInToRequestEmail(this@LoginActivity)

            // Set up the Facebook callback manager and login callback
            OidcLoginManager.getInstance().configFacebookLogin()
        }
    }

    companion object{

        const val defaultCode = 0
        @JvmStatic
        fun updateLoginButton(activity: LoginActivity) {
            val firstText =activity.binding.firstSection.input.text?.trim().toString()
            val secondText =activity.binding.secondSection.input.text?.trim().toString()
            activity.binding.let {
                if (firstText.isNotEmpty() && secondText.isNotEmpty()) {
                    it.labelFour.isSelected = true
                    it.labelFour.isEnabled = true
                }
                else {
                    it.labelFour.isSelected = false
                    it.labelFour.isEnabled = false
                }
            }
        }

        /**
         * Plain intent with no extras for starting this screen.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, LoginActivity::class.java)
    }

    override  fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        OidcLoginManager.run {
            getInstance().run {
                // The OIDC view model is given to the manager before any result is processed, so
                // later token posts can reach its LiveData.
                mOidcModel = oidcModel.value
                // Pass the activity result to the Facebook callback manager.
                facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
                // 100 is the request code this screen treats as a Google sign-in result; other
                // codes reach only the Facebook callback manager.
                if (requestCode == 100) {
                    // The Task returned from this call is always completed, no need to attach
                    // a listener.
                    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                    try {
                        // getResult throws ApiException when sign-in failed, which skips the token
                        // post.
                        val account = task.getResult(ApiException::class.java)
                        // The account's ID token goes to the OIDC view model, whose oidcLiveData
                        // observer then stores the tokens and moves on to device binding.
                        postIdToken(oidcModel.value, account!!.idToken!!)
                    } catch (e: ApiException) {
                        // Google sign-in failed; nothing to do
                    }
                }
            }
        }
    }
}
