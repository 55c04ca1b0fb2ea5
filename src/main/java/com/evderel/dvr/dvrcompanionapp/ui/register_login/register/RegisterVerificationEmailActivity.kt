package com.evderel.dvr.dvrcompanionapp.ui.register_login.register

import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.ext.clickDelay
import com.evderel.dvr.dvrcompanionapp.App
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import app.onboarding.login.LoginRegisterViewModel
import app.ui.registerlogin.FinishClick
import app.ui.registerlogin.GoToLoginClick
import app.ui.registerlogin.VerificationResendClick
import app.ui.binding.ButtonPanelBinding
import app.util.SnackbarHelper
import app.store.account.AccountStoreImpl
import com.evderel.dvr.dvrcompanionapp.util.lazyViewModel
import com.evderel.dvr.dvrcompanionapp.util.saveLogin

/**
 *註冊Email驗證頁面
 */
class RegisterVerificationEmailActivity : BaseViewBindingActivity<ViewModel, ViewBinding>() {
    // The observers are attached when the view model is created
    val viewModel by lazyViewModel(LoginRegisterViewModel::class.java) {
        verificationLiveData.observe(this@RegisterVerificationEmailActivity) { verification ->
            if (verification != null) {
                // The snackbar is attached to the window's root view, so it is not tied to any one
                // child layout.
                val rootView = window.decorView.rootView
                SnackbarHelper.showSnackbar(rootView, verification.message, 0)
            }
        }
        // A non-null result attaches the stored password, saves the login, shows a toast and
        // opens the device-binding page. A null result instead re-sends the verification request
        // below.
        loginLiveData.observe(this@RegisterVerificationEmailActivity) { loginBean ->
            if (loginBean != null) {
                // psw must be set before saveLogin runs so that the stored password is kept.
                loginBean.psw = AccountStoreImpl.instance.getPassword()
                loginBean.saveLogin()
                Toast.makeText(App.instance,getString(R.string.string_367), Toast.LENGTH_SHORT).show()

                startActivityWithTransition(RegisterLoginBindingDeviceActivity.createIntent(this@RegisterVerificationEmailActivity,true))
                finishView()
            }

            // The email sent under the "email" key is the stored account's.
            if (loginBean==null){
                val data= AccountStoreImpl.instance.getEmail()
                val map=hashMapOf("email" to data)
                verificationSource.value = map
            }
        }
    }

    override fun initViewModel(): ViewModel {
        return getActivityScopeViewModel(LoginRegisterViewModel::class.java)
    }

    override fun getViewBinding() = ButtonPanelBinding.inflate(
        this.layoutInflater
    )

    override fun initData() {
        super.initData()
        // getBinding() returns a general type, so it is cast to this page's binding before its
        // views are used.
        val binding = getBinding<ButtonPanelBinding>()
        binding.toolbar.apply {
            ibReturn.clickDelay(
                FinishClick(
                    this@RegisterVerificationEmailActivity
                )
            )
            iftTitle.text=getString(R.string.string_357)
        }
        binding.button.apply {
            isSelected = true
            clickDelay(VerificationResendClick(this@RegisterVerificationEmailActivity))
        }
        binding.tvLoginPage.clickDelay(
            GoToLoginClick(this)
        )

    }
}
