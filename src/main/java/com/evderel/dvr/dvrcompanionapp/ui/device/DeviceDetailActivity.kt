/*
 * Shows one device's detail screen. The name and IMEI arrive as intent extras built by
 * createIntent, and the name can later change through a rename broadcast. Each button hands its
 * click to a handler class that is given this activity. AdasViewModel drives the rest: initData
 * resets and re-posts its inputs, and initObserver turns device status into the online indicator
 * and ADAS settings into the switch state. onDestroy unregisters the receiver and re-posts
 * socketRegister.
 */
package com.evderel.dvr.dvrcompanionapp.ui.device

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.view.isVisible
import app.device.detail.handlers.AdasSwitchListener
import app.device.detail.handlers.AdasViewModel
import app.device.detail.handlers.ContinuousVideoClick
import app.device.detail.handlers.SeltaZaClick
import app.device.detail.handlers.EventHintClick
import app.device.detail.handlers.FinishViewClick
import app.device.detail.handlers.StillImageClick
import app.device.detail.handlers.VideoEventListClick
import app.ext.clickDelay
import app.ui.binding.SettingsBinding
import app.util.SnackbarHelper
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.google.android.material.snackbar.Snackbar

class DeviceDetailActivity : BaseViewBindingActivity<AdasViewModel, SettingsBinding>() {
    var deviceName: String = ""
    var deviceImei: String = ""
    /**
     * Holds the last ADAS settings that came with code 200; it stays null until then.
     */
    var adasInfo: AdasInfo? = null

    companion object IntentBuilder {
        /**
         * These extra keys must match the ones read in initData.
         */
        fun createIntent(context: Context?, deviceImei: String, deviceName: String): Intent =
            Intent(context, DeviceDetailActivity::class.java).putExtra("device_imei", deviceImei)
                .putExtra("device_name", deviceName)

    }

    override fun getViewBinding(): SettingsBinding {
        return SettingsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // getStringExtra gives null for a missing extra. Calling toString on that null yields the
        // text "null", which passes the empty check below and is shown as the name.
        deviceImei = intent.getStringExtra("device_imei").toString()
        deviceName = intent.getStringExtra("device_name").toString()
        if (deviceName != "") {
            binding.tvName.text = deviceName
        }

        val filter = IntentFilter()
        filter.addAction("com.evderel.dvr.dvrcompanionapp.DEVICE_RENAME")
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps do
        // not reach it. Older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(renameReceiver, filter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(renameReceiver, filter)

        binding.status.run {
            backButton.isVisible = true
            backButton.clickDelay(FinishViewClick(this@DeviceDetailActivity))
        }
        binding.clRight.clickDelay(EventHintClick(this@DeviceDetailActivity))
        binding.ivEvent.clickDelay(VideoEventListClick(this@DeviceDetailActivity))
        binding.ivVideo.clickDelay(ContinuousVideoClick(this@DeviceDetailActivity))
        binding.ivImage.clickDelay(StillImageClick(this@DeviceDetailActivity))
        binding.tvAdvanceSetting.clickDelay(SeltaZaClick(this@DeviceDetailActivity))
        // This listener also fires when adasLive sets isChecked from code and the state actually
        // changes, not only when the user taps the switch.
        binding.sButton.setOnCheckedChangeListener(AdasSwitchListener(this@DeviceDetailActivity))

        // Clears the old ADAS settings and shows the device as offline until a status arrives.
        // Re-posting the current values of the query, trigger and IMEI LiveData makes their
        // observers run again for this screen.
        mViewModel.adasSettings.postValue(null)
        binding.vIsOnline.isSelected = false
        mViewModel.adasQuery.postValue(mViewModel.adasQuery.value)
        mViewModel.statusTrigger.postValue(mViewModel.statusTrigger.value)
        mViewModel.deviceImei.postValue(mViewModel.deviceImei.value)

    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.run {
            // "0" means offline, and "1" or "2" means online. Null or any other text leaves the
            // indicator as it was.
            deviceStatusLive.observe(this@DeviceDetailActivity) { device: String? ->
                when (device) {
                    "0" -> {
                        binding.vIsOnline.isSelected = false
                    }
                    "1", "2" -> binding.vIsOnline.isSelected = true
                }
            }
            // Only code 200 with non-null data updates adasInfo and the switch. The switch is on
            // when any of fcws, lds or stop_and_go is "on"; for example, fcws "off" with lds "on"
            // turns it on. Any other code shows a load-failed snackbar anchored on ivEvent.
            adasLive.observe(this@DeviceDetailActivity) { data: BaseData<AdasInfo>?  ->
                if (data != null) {
                    try {
                        if (data.code == 200) {
                            val adas = data.data as AdasInfo?
                            if (adas != null) {
                                adasInfo = adas
                                binding.sButton.isChecked = adas.adas_fcws == "on" || adas.adas_lds == "on" || adas.stop_and_go == "on"
                            }
                        } else {
                            SnackbarHelper.showSnackbar(binding.ivEvent, getString(R.string.alert_load_failed), Snackbar.LENGTH_SHORT)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            adasResultLive.observe(this@DeviceDetailActivity) { }
            socketLive.observe(this@DeviceDetailActivity) { }
            // Status 0 or 1 sets the indicator. Any non-null status, including other values, also
            // clears adasSettings.
            statusLive.observe(this@DeviceDetailActivity) { data: Int? ->
                if (data != null) {
                    when (data) {
                        0 -> {
                            binding.vIsOnline.isSelected = false
                        }
                        1 -> binding.vIsOnline.isSelected = true
                    }
                    mViewModel.adasSettings.postValue(null)
                }
            }
        }
    }

    private val renameReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without new_name leaves the title unchanged.
            intent.getStringExtra("new_name")?.also {
                binding.tvName.text = it
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(renameReceiver)
        // Re-posting the current value of socketRegister lets its observers run once more as the
        // screen closes.
        mViewModel.socketRegister.postValue(mViewModel.socketRegister.value)
    }

    override fun initViewModel(): AdasViewModel {
        return getActivityScopeViewModel(AdasViewModel::class.java)
    }
}
