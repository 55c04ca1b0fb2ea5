package com.evderel.dvr.dvrcompanionapp.ui.register_login.register

import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.evderel.dvr.dvrcompanionapp.App
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import app.onboarding.login.LoginRegisterViewModel
import app.ui.registerlogin.FinishClick
import app.ui.registerlogin.GoToLoginClick
import app.ui.registerlogin.VerificationResendClick
import app.companion.dvr.core.databinding.ActivityRegisterSendVerificationEmailBinding
import app.util.SnackbarHelper
import app.store.account.AccountStoreImpl
import d.g.b.a.P
import i.z.b2
import i.z.k

/**
 *註冊Email驗證頁面
 */
class RegisterVerificationEmailActivity : BaseViewBindingActivity() {
    // The observers are attached when the view model is created
    private val viewModel by P(LoginRegisterViewModel::class.java) {
        verificationLiveData.observe(this@RegisterVerificationEmailActivity) { verification ->
            if (verification != null) {
                // The snackbar is attached to the window's root view, so it is not tied to any one
                // child layout.
                val rootView = window.decorView.rootView
                SnackbarHelper.instance.showSnackbar(rootView, verification.message, 0)
            }
        }
        // A non-null result attaches the stored password, passes the bean to k, shows a toast and
        // opens the device-binding page. A null result instead re-sends the verification request
        // below.
        loginLiveData.observe(this@RegisterVerificationEmailActivity) { loginBean ->
            if (loginBean != null) {
                // psw must be set before k(loginBean) runs so that k receives the stored password.
                loginBean.psw = AccountStoreImpl.instance.password
                k(loginBean)
                Toast.makeText(App.instance,getString(R.string.string_367), Toast.LENGTH_SHORT).show()

                startActivityWithTransition(RegisterLoginBindingDeviceActivity.createIntent(this@RegisterVerificationEmailActivity,true))
                viewEvents().i(d.i.a.b.c.a)
            }

            // The email sent under the "email" key comes from AccountStoreImpl.prefsName.
            if (loginBean==null){
                val data= AccountStoreImpl.instance.prefsName
                val map=hashMapOf("email" to data)
                verificationSource.i(map)
            }
        }
    }

    override fun initViewModel(): ViewModel {
        return getActivityScopeViewModel(LoginRegisterViewModel::class.java)
    }

    override fun getViewBinding() = ActivityRegisterSendVerificationEmailBinding.inflate(
        this.layoutInflater
    )

    override fun initData() {
        super.initData()
        // getBinding() returns a general type, so it is cast to this page's binding before its
        // views are used.
        val binding = getBinding() as ActivityRegisterSendVerificationEmailBinding
        binding.toolbar.apply {
            ibReturn.b2(
                FinishClick(
                    this@RegisterVerificationEmailActivity
                )
            )
            iftTitle.text=getString(R.string.string_357)
        }
        binding.button.apply {
            isSelected = true
            b2(VerificationResendClick(this@RegisterVerificationEmailActivity))
        }
        binding.tvLoginPage.b2(
            GoToLoginClick(this)
        )

    }
}
