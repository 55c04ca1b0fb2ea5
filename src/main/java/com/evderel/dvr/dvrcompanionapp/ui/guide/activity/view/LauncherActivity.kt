/*
 * Picks the first screen at startup from the APP_USED preference. GuideActivity opens when the
 * flag is false or missing, and HomeDeviceListActivity opens otherwise. The activity then closes
 * itself.
 */
package com.evderel.dvr.dvrcompanionapp.ui.guide.activity.view

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.ui.binding.RootOnlyBinding as ActivityLauncherBinding
import app.util.AppPreferences
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity

/*啟動APP的啟動Activity*/
class LauncherActivity : BaseViewBindingActivity<ViewModel, ViewBinding>() {
    // 创建本界面的 ViewBinding
    override fun getViewBinding(): ViewBinding {
        // The layout has only a root view, since this screen just redirects.
        return ActivityLauncherBinding.inflate(layoutInflater)
    }

    override fun initViewModel(): ViewModel {
        return BaseViewModel()
    }

    override fun initData() {
        super.initData()

        // The !! throws if AppPreferences has not set up preferences yet.
        val sPref = AppPreferences.preferences!!
        val isAppUsed = sPref.getBoolean("APP_USED", false)
        /*啟動引導*/
        if (!isAppUsed) {
            startActivityWithTransition(Intent(this, GuideActivity::class.java))
        } else {
            startActivityWithTransition(Intent(this, HomeDeviceListActivity::class.java))
        }
        // Finishing after the start call keeps this screen out of the back stack, so Back from the
        // next screen does not return here.
        finish()
    }
}
