/*
 * Runs the Wi-Fi pairing screen for a device. initData wires the buttons, registers a Wi-Fi scan
 * receiver and starts loading the device list. initObserver then reacts to the view model's
 * LiveData: a check sent through postWifiCheck comes back on wifiStatusLiveData, and a found SSID
 * is fed into imeiInput. The result on imeiLiveData opens a confirm dialog to add the matched
 * device, and a saveImeiLiveData value of 1 moves on to initial setup or the device list. Request
 * codes tie the steps together: 1 for returning from Wi-Fi settings, 2 for the QR scan, 3 and 4
 * for the location and camera permissions.
 */
package com.evderel.dvr.dvrcompanionapp.ui.pair.activity.view

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import com.evderel.dvr.dvrcompanionapp.App
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.ContextHolder
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.pair.wifi_new_flow.SysWifiManager
import app.store.remote.RemotePageStore
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.data.repository.preference.SafelyAppPref
import app.ui.binding.RadioGroupBinding as ActivityPairBinding
import app.home.model.DeviceState
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity
import app.bluetooth.scan.ConnectWifiSettingViewModel
import app.bluetooth.scan.getAllDevicesJob
import app.ext.clickDelay
import app.net.client.NetworkManager
import app.ui.pair.wifi.view.ConnectWifiBackHandler
import app.ui.pair.wifi.view.ConnectWifiClickListener
import app.ui.pair.wifi.view.ConnectWifiStateObserver
import com.evderel.dvr.dvrcompanionapp.ui.register_login.InitialSetupActivity
import app.util.AppPreferences
import app.util.SnackbarHelper
import app.dialog.ConfirmDialogFragment
import com.skateboard.zxinglib.CaptureActivity
import kotlinx.coroutines.launch
import org.json.JSONObject

class ConnectWifiSettingActivity : BaseViewBindingActivity<ViewModel, ViewBinding>() {
    companion object {
        /**
         * The "IS HOME PAGE" flag set here is read only for request code 3. There, false posts a
         * Wi-Fi check, while true, or a null intent, opens Wi-Fi settings directly.
         */
        fun newIntent(context: Context, isHomePage: Boolean) =
            Intent(context, ConnectWifiSettingActivity::class.java).putExtra("IS HOME PAGE", isHomePage)
    }

    val TAG = "${ConnectWifiSettingActivity::class.java.simpleName}=="

    /**
     * Replaced wholesale whenever homeStateLiveData delivers DeviceState.DeviceList;
     * showConfirmDialog reads it to refuse a device that is already listed.
     */
    var deviceList : MutableList<DeviceEntity> = mutableListOf()
    override fun getViewBinding(): ViewBinding {
        return ActivityPairBinding.inflate(layoutInflater)
    }

    var currentStep = 1

    /**
     * The choice string is both the dialog message and the key that decides what each button does.
     * Fixed choices are matched by exact equality with a string resource. The add-device prompt is
     * matched with contains, because the observer appends ": " and the device name to it.
     */
    fun showConfirmDialog(choice: String,
                          cancelText: String? = "",
                          confirmText: String? = "",
                          targetDevice: DeviceEntity? = null) {
        val addDeviceText = getString(R.string.are_you_sure_add_this_device)
        // Example: if deviceList holds a device with IMEI X and targetDevice also has IMEI X, the
        // filter yields one match. The 2131951759 dialog is shown in place of the add prompt, and
        // the method returns before building this dialog.
        if (choice.contains(addDeviceText) && targetDevice != null) {
            // 已在清單中的裝置不可重複加入
            val sameDevices = deviceList.filter {
                it.deviceImei == targetDevice.deviceImei
            }
            if (sameDevices.isNotEmpty()) {
                showConfirmDialog(
                        choice = getString(2131951759),
                        confirmText = getString(R.string.text_Connect))
                return
            }
        }
        val title = getString(2131951975)
        // Both null and an empty string fall back to the default texts, so callers can pass "" to
        // keep the try_again and m_cancel labels.
        val positiveText = confirmText?.takeIf { it.isNotEmpty() } ?: getString(R.string.try_again)
        val negativeText = cancelText?.takeIf { it.isNotEmpty() } ?: getString(R.string.m_cancel)
        val dialog = ConfirmDialogFragment.newInstance(title, choice, positiveText, negativeText)
        dialog.onClickListener = DialogInterface.OnClickListener { _, which ->
            when (which) {
                // Cancel on choice 2131951999 opens Wi-Fi settings with code 1, and on 2131951759
                // it calls finishView. On the add-device prompt it also opens Wi-Fi settings,
                // because that prompt never equals a fixed choice exactly.
                DialogInterface.BUTTON_NEGATIVE -> {
                    when (choice) {
                        getString(2131951999) -> {
                            SysWifiManager.openWifiSettings(this, 1)
                        }
                        getString(2131951759) -> {
                            finishView()
                        }
                    }
                    if (choice.contains(getString(R.string.are_you_sure_add_this_device))) {
                        SysWifiManager.openWifiSettings(this, 1)
                    }
                }
                DialogInterface.BUTTON_POSITIVE -> {
                    when (choice) {
                        getString(2131951999) -> {
                            // Without the camera permission, a request is made with code 4, and
                            // onRequestPermissionsResult starts the same scan once it is granted.
                            // With the permission, CaptureActivity is started at once with code 2,
                            // which is handled by onQrCodeFlow.
                            val permissions = ArrayList<String>()
                            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                permissions.add(Manifest.permission.CAMERA)
                            }
                            if (permissions.isNotEmpty()) {
                                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), 4)
                            }
                            if (permissions.isEmpty()) {
                                startActivityForResult(Intent(this, CaptureActivity::class.java), 2)
                            }
                        }
                        getString(2131952102) -> {
                            SysWifiManager.openWifiSettings(this, 1)
                        }
                        getString(2131951759) -> {
                            SysWifiManager.openWifiSettings(this, 1)
                        }
                    }
                    // The client IMEI and selectedDevice are set before pairRequest is re-sent, so
                    // anything reacting to pairRequest can already read the chosen device.
                    if (choice.contains(getString(R.string.are_you_sure_add_this_device))) {
                        targetDevice?.let { device ->
                            NetworkManager.getInstance().client.imei = device.deviceImei
                            val pairViewModel = mViewModel as ConnectWifiSettingViewModel
                            pairViewModel.selectedDevice.value = device
                            // 以目前的值重新通知觀察者
                            val pairRequest = pairViewModel.pairRequest
                            pairRequest.value = pairRequest.value
                        }
                    }
                }
            }
        }
        dialog.show(supportFragmentManager, null)
    }

    /**
     * Set to true after returning from Wi-Fi settings (code 1). Cleared when wifiStatusLiveData
     * yields a usable SSID, and in onStop.
     */
    var waitingForWifiResult = false
    /**
     * Read once in initData. It decides whether step 1 of saveImeiLiveData checks the user config
     * before routing.
     */
    var appUsed = false

    override fun initData() {
        super.initData()
        val pairBinding = binding as ActivityPairBinding
        pairBinding.btnQrStart.clickDelay(ConnectWifiBackHandler(this))
        pairBinding.imageView.setOnClickListener(
                ConnectWifiClickListener(pairBinding, this))
        SysWifiManager.onScanResult = ConnectWifiStateObserver(this)
        val filterWifi = IntentFilter()
        filterWifi.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        // The receiver goes on ContextHolder.context, not on the activity, so it must be removed
        // in onDestroy. If that context is null, nothing is registered.
        ContextHolder.context?.registerReceiver(SysWifiManager.scanReceiver, filterWifi)

        val pairViewModel = mViewModel as ConnectWifiSettingViewModel
        // The load runs in viewModelScope, so it is tied to the view model's lifetime rather than
        // to the activity's.
        pairViewModel.viewModelScope.launch { pairViewModel.getAllDevicesJob() }

        appUsed = RemotePageStore.instance.isOpenRemotePage()
    }

    override fun initObserver() {
        super.initObserver()
        val connectPairViewModel: ConnectWifiSettingViewModel = (mViewModel as ConnectWifiSettingViewModel)

        // The Triple carries an optional device and two flags. A device gives the add prompt, e.g.
        // "…: DVR-01" for a device named DVR-01. With no device, second = true gives the
        // 2131952102 dialog. With no device, second false and third true, it gives the retry
        // dialog. With no device and both flags false, nothing is shown. The loading view shown by
        // postWifiCheck is hidden here first.
        connectPairViewModel.imeiLiveData.observe(this, Observer {
            val pair = it
            loadingFragment(false)

            try {
                pair.first?.let {
                    val device = it
                    showConfirmDialog(
                            choice = "${getString(R.string.are_you_sure_add_this_device)}: ${device.deviceName}",
                            cancelText = getString(R.string.text_Later),
                            confirmText = getString(R.string.text_Connect),
                            targetDevice = device)
                }
                if(pair.first == null && pair.second){
                    showConfirmDialog(choice = getString(2131952102))
                }else if(pair.first == null && pair.third){
                    showConfirmDialog(
                            choice = getString(2131951999),
                            cancelText = getString(R.string.button_Cancel),
                            confirmText = getString(R.string.button_Retry))

                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        })

        // Null values and any step other than 1 are ignored. At step 1, APP_USED is stored as
        // true. finish() follows the navigation so that Back does not return to this screen.
        connectPairViewModel.saveImeiLiveData.observe(this, Observer { step ->
            step?.let {
                when(it){
                    1 -> {
                        AppPreferences.preferences!!.edit().putBoolean("APP_USED", true).apply()
                        // 沒有使用者設定時進入初始設定，否則進入裝置清單
                        if(appUsed){
                            if(SafelyAppPref.instance.getUserConfig().isEmpty()){
                                startActivityWithTransition(InitialSetupActivity.createIntent(this))
                            }else{
                                startActivityWithTransition(HomeDeviceListActivity.createIntent(this))

                            }
                        }else{

                            startActivityWithTransition(HomeDeviceListActivity.createIntent(this))
                        }
                        finish()
                    }
                    else -> {

                    }
                }

            }
        })

        // isConnected has three states. It stays null when the emitted value is null, is true when
        // an SSID was forwarded, and is false when the SSID was missing or the work failed. The
        // check at the end turns these into the retry dialog.
        connectPairViewModel.wifiStatusLiveData.observe(this, Observer {

            val pair = it
            var isConnected : Boolean? = null

            if (pair != null) {
                try {
                    // Throwing here sends a missing SSID into the same catch path as a failure
                    // from NetworkManager.init.
                    if(pair.wifiInfo == null || pair.wifiInfo?.ssid.isNullOrEmpty()){
                        throw Exception()
                    }
                    NetworkManager.getInstance().init()
                    // Every double-quote character is removed, e.g. "\"CAM_1\"" becomes CAM_1. On
                    // this success path the loading view stays up until imeiLiveData reports.
                    connectPairViewModel.imeiInput.value = Triple(pair.wifiInfo?.ssid?.replace("\"" , "") ,
                            pair.showNoticeDialog ,
                            pair.needOpenWifiSetting)
                    this.waitingForWifiResult = false
                    isConnected = true
                } catch (e: Exception) {
                    loadingFragment(false)
                    if(pair.showNoticeDialog){
                        showConfirmDialog(choice = getString(2131952102))
                    }

                    isConnected = false
                }
            }

            // Example: a null emission always shows the retry dialog. A failure shows it only when
            // needOpenWifiSetting is true, and a success never does.
            if((isConnected == null || (isConnected == false && pair?.needOpenWifiSetting == true) )){
                showConfirmDialog(
                        choice = getString(2131951999),
                        cancelText = getString(R.string.button_Cancel),
                        confirmText = getString(R.string.button_Retry)
                )
            }
        })

        connectPairViewModel.subscribeLiveData.observe(this, Observer {

        })

        // Only DeviceState.DeviceList changes deviceList. Any other state leaves the previous list
        // in place for the duplicate check.
        connectPairViewModel.homeStateLiveData.observe(this, Observer {
            when(it){
                is DeviceState.DeviceList->{
                    deviceList.clear()
                    deviceList.addAll(it.devices)
                }
                else -> {
                }
            }
        })
    }

    override fun initViewModel(): ViewModel {
        return getActivityScopeViewModel(ConnectWifiSettingViewModel::class.java)
    }

    override fun onStop() {
        super.onStop()
        this.waitingForWifiResult = false
    }

    /**
     * Shows the loading view and sends (checked, needOpenSetting) into wifiStatusInput. The answer
     * arrives on wifiStatusLiveData. Returning from settings posts (true, false), and a granted
     * location permission on a non-home start posts (false, true).
     */
    fun postWifiCheck(checked: Boolean, needOpenSetting: Boolean) {
        loadingFragment(true, false)
        val wifiManagerBean = Pair(
                checked,
                needOpenSetting
        )
        (mViewModel as ConnectWifiSettingViewModel).wifiStatusInput.value = wifiManagerBean
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            //WIFI 設定頁返回
            1 -> {
                this@ConnectWifiSettingActivity.postWifiCheck(
                        checked = true ,
                        needOpenSetting = false
                )
                // Set after the check is posted, so the flag marks that the returned result is
                // still awaited.
                waitingForWifiResult = true

            }
            //QR code 掃描結果
            2 -> {
                onQrCodeFlow(
                        requestCode  = requestCode ,
                        resultCode   = resultCode ,
                        data         = data
                )
            }
            else -> {
            }
        }

    }

    /**
     * Only RESULT_OK is handled, and a missing "key_data" extra returns at once. Example:
     * {"type":"ap","data":{"password":"abc"}} shows a toast, copies abc to the clipboard and opens
     * Wi-Fi settings with code 1. That return then posts a Wi-Fi check. Other types are ignored,
     * and malformed JSON or missing keys end in the catch.
     */
    fun onQrCodeFlow(requestCode: Int, resultCode: Int, data: Intent?){
        when (resultCode) {
            Activity.RESULT_OK -> {
                var dataObject : JSONObject? = null
                val dataStr = data?.getStringExtra("key_data")
                if(dataStr == null)
                    return
                try {
                    val type = JSONObject(dataStr).let {
                        // getJSONObject runs before getString, so a payload without a "data"
                        // object throws even when its type is known.
                        dataObject = it.getJSONObject("data")
                        it.getString("type")

                    }
                    when (type) {
                        // AP 類型：複製密碼後開啟 WIFI 設定頁
                        "ap" -> {
                            getString(R.string.message_copy_successful)?.let {
                                Toast.makeText(App.instance, it, Toast.LENGTH_LONG).show()
                            }
                            val  wifiPsw = dataObject?.getString("password")
                            val  clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val  clip = ClipData.newPlainText("Wifi psw", wifiPsw)
                            clipboard.setPrimaryClip(clip)
                            SysWifiManager.openWifiSettings(this@ConnectWifiSettingActivity, 1)
                        }
                        else -> {

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }
    }

    override fun onDestroy() {
        try {
            // The catch covers the case where the receiver was never registered, e.g. because
            // ContextHolder.context was null in initData.
            ContextHolder.context?.unregisterReceiver(SysWifiManager.scanReceiver)
        } catch (e: Exception) {
            // 接收器未註冊時忽略
        }
        super.onDestroy()
    }

    /**
     * Only the first grant result is checked. A denial shows a snackbar anchored on btnQrStart,
     * with the denied permission's name in parentheses after the message.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val pairBinding = binding as ActivityPairBinding
        when (requestCode) {
            //位置權限
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    when(intent?.getBooleanExtra("IS HOME PAGE" , false)){
                        false->{
                            this@ConnectWifiSettingActivity.postWifiCheck(
                                    checked = false ,
                                    needOpenSetting = true
                            )
                        }
                        else->{
                            SysWifiManager.openWifiSettings(this@ConnectWifiSettingActivity, 1)
                        }
                    }
                }else {
                    SnackbarHelper.showSnackbar(pairBinding.btnQrStart, getString(R.string.text_Permission_request_denied) + "(" + getString(R.string.text_Location) + ")", 0)
                }
            }
            //相機權限
            4 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(this, CaptureActivity::class.java)
                    startActivityForResult(intent, 2)
                } else {
                    SnackbarHelper.showSnackbar(pairBinding.btnQrStart, getString(R.string.text_Permission_request_denied) + "(" + getString(R.string.text_Camera) + ")", 0)
                }
            }
        }
    }

}
