/*
 * Shows the onboarding start screen, with the toolbar's back button hidden. Its register, home and
 * login views are each bound through clickDelay to a handler object built with this activity.
 * createIntent can set an extra that makes onCreate open LoginActivity at once on top of this
 * screen, which stays underneath in the back stack.
 */
package com.evderel.dvr.dvrcompanionapp.ui.register_login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.ext.clickDelay
import app.onboarding.login.ClickToHome
import app.onboarding.login.ClickToLogin
import app.onboarding.login.ClickToRegister
import app.onboarding.login.LoginRegisterViewModel
import app.ui.binding.ActionBarBinding
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.ui.register_login.login.LoginActivity

class InitialSetupActivity : BaseViewBindingActivity<ViewModel, ViewBinding>() {

    companion object{
        /**
         * The single extra key, written by createIntent and read in onCreate.
         */
        private const val IS_INTENT_TO_LOGIN_PAGE = "IS_TO_LOGIN_PAGE"
        fun createIntent(context: Context, isToLoginPage:Boolean = false):Intent{
            return Intent(context, InitialSetupActivity::class.java)
                .putExtra(IS_INTENT_TO_LOGIN_PAGE, isToLoginPage)
        }
    }

    override fun getViewBinding(): ViewBinding {
        return ActionBarBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The savedInstanceState check limits the login jump to the first creation, so recreating
        // the activity, for example after a configuration change, does not push a second
        // LoginActivity.
        if(savedInstanceState == null && intent.getBooleanExtra(IS_INTENT_TO_LOGIN_PAGE, false)){
            startActivityWithTransition(Intent(this, LoginActivity::class.java))
        }
    }

    override fun initViewModel(): ViewModel {
        return getActivityScopeViewModel(LoginRegisterViewModel::class.java)
    }

    override fun initData() {
        super.initData()

        // The type passed to getBinding has to be the ActionBarBinding that getViewBinding
        // inflates.
        with(getBinding<ActionBarBinding>()) {
            primaryButton.clickDelay(ClickToRegister(this@InitialSetupActivity))
            secondaryButton.clickDelay(ClickToHome(this@InitialSetupActivity))
            messageView.clickDelay(ClickToLogin(this@InitialSetupActivity))

            with(toolbar) {
                backButton.isVisible = false
                titleText.text = getString(R.string.onboarding_title)
            }
        }
    }
}
