/*
 * Home screen that lists bound DVR devices in a two-column grid, with one device shown as current
 * in the header. Work flows through HomeDeviceListViewModel triggers and LiveData. A device list
 * arrives, its last entry becomes selectedDevice, and loadDevices sets wifiStatusTrigger. The
 * wifiStatusResult observer pushes the connected SSID into imeiTrigger, and DeviceMatchObserver on
 * imeiResult then switches, adds or prompts. The mutable fields currentDevice, previousDevice,
 * selectedDevice and deviceList are shared with the adapter callback, the observers and the
 * dialogs. Receivers registered in initView are released in onDestroy.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.activity.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager

import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.VersionUpdateBean
import com.evderel.dvr.dvrcompanionapp.data.bean.WifiManagerBean
import com.evderel.dvr.dvrcompanionapp.data.pair.wifi_new_flow.SysWifiManager
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity

import app.base.BaseApplication
import app.dialog.ConfirmDialogFragment
import app.home.adapter.DeviceAdapter
import app.ui.home.decor.DeviceListRefreshHandler
import app.ui.home.decor.DialogConfirmListener
import app.ui.home.decor.DrawerOpenAction
import app.ui.home.decor.ItemSpacingDecorationAlt
import app.ui.home.decor.WifiSettingClickAction
import app.home.model.DeviceState
import app.home.viewmodel.callbacks.HomeDeviceListViewModel
import app.net.client.NetworkManager
import app.store.account.AccountStoreImpl
import app.store.remote.RemotePageStore
import app.twilio.token.TokenStore
import app.twilio.token.WorkerTokenManager
import app.ui.binding.DrawerMainBinding as ActivityHomeBinding
import app.util.SnackbarHelper

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.ext.checkLocationPermission
import app.ext.clickDelay
import app.ext.update

class HomeDeviceListActivity:BaseViewBindingActivity<ViewModel, ViewBinding>() {

    /**
     * The device shown in the header; syncDeviceList removes it from the grid.
     */
    var currentDevice: DeviceEntity? = null
    /**
     * Set after returning from Wi-Fi settings; cleared once an SSID is processed or the activity
     * stops.
     */
    var isWifiPending = false
    var previousDevice: DeviceEntity? = null
    /**
     * The device the next Wi-Fi match is compared against: the last listed device, or the one the
     * user tapped.
     */
    var selectedDevice: DeviceEntity? = null
    /**
     * The adapter holds this same list instance, so contents are changed in place and followed by
     * notifyDataSetChanged. Reassigning the field would leave the adapter showing the old list.
     */
    var deviceList: MutableList<DeviceEntity> = mutableListOf()
    /**
     * Created on the first getDeviceAdapter call. Clicks are routed by view id: the item runs
     * handleDeviceChecked, the checkbox updates the selected count, and the text copies the name
     * to the header.
     */
    val adapter: Lazy<DeviceAdapter> = lazy { DeviceAdapter(deviceList, clickBack = { view, item, check ->
        when (view.id) {
            R.id.rv_item_home ->
                handleDeviceChecked(item, check)
            R.id.rv_item_home_cb ->
                updateSelectedCount()
            R.id.rv_item_home_tv ->
                bindingOf(this).tvDeviceName.text = item.deviceName
        }
    }) }

    override fun getViewBinding(): ViewBinding = ActivityHomeBinding.inflate(layoutInflater)

    /**
     * Applies the new_name extra only when both it and currentDevice are non-null. The entity is
     * changed in place, so the grid and header are redrawn from the same object.
     */
    val renameReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val name = intent.getStringExtra("new_name")
            if (name != null && currentDevice != null) {
                currentDevice!!.deviceName = name
                getDeviceAdapter().notifyDataSetChanged()
                bindingOf(this@HomeDeviceListActivity).tvDeviceName.text = currentDevice?.deviceName
            }
        }
    }

    /**
     * Replaces the list contents, then selects the last device and starts a Wi-Fi check without a
     * list refresh. If checkLocationPermission(this, 3) returns false, onRequestPermissionsResult
     * with code 3 resumes the check instead.
     */
    val deviceListObserver = Observer<DeviceState> {
        when (it) {
            is DeviceState.DeviceList -> {
                deviceList.clear()
                deviceList.addAll(it.devices)
                getDeviceAdapter().notifyDataSetChanged()
                if (it.devices.size > 0) {
                    // For example, with three devices the entry at index 2 becomes selected.
                    selectedDevice = it.devices[it.devices.size - 1]
                    if (selectedDevice != null && checkLocationPermission(this, 3)) {
                        loadDevices(configWifi = false, refreshList = false)
                    }
                } else {
                    selectedDevice = null
                }
            }
            is DeviceState.EmptyState ->
                setEditMode(false)
        }
    }

    /**
     * A token is requested only while the remote page is open, an access token exists and
     * TokenStore holds none.
     */
    override fun initData() {
        super.initData()
        viewModelOf(this).fetchDevices()
        if (RemotePageStore.instance.isOpenRemotePage()) {
            val instance = WorkerTokenManager.getInstance()
            val accessToken = AccountStoreImpl.instance.getAccessToken()
            if (!TextUtils.isEmpty(accessToken) && TextUtils.isEmpty(TokenStore.token)) {
                instance.requestToken(this, this, false, null, null)
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        val viewmodel = viewModelOf(this)

        viewmodel.viewState.observe(this, deviceListObserver)

        viewmodel.imeiResult.observe(this, DeviceMatchObserver(viewmodel, this))

        // Type 0 fetches the device list again when the saved-IMEI result is 1.
        viewmodel.saveImeiResult.observe(this, SwitchObserver(0, viewmodel, this))

        // There are three outcomes. A null result gives isProcessed null; an SSID gives true after
        // forwarding it; a missing wifiInfo or SSID throws, is caught, hides the loader and gives
        // false.
        viewmodel.wifiStatusResult.observe(this, object : Observer<WifiManagerBean> {
            override fun onChanged(result: WifiManagerBean?) {
                var isProcessed = when {
                    result == null -> null
                    else -> try {
                        val wifiInfo = result.wifiInfo
                        if (wifiInfo == null || wifiInfo.ssid.isNullOrEmpty()) throw Exception()
                        NetworkManager.getInstance().init()
                        viewModelOf(this@HomeDeviceListActivity).imeiTrigger.setValue(
                            Triple(result.wifiInfo?.ssid?.replace("\"", ""), result.showNoticeDialog, result.needOpenWifiSetting))
                        isWifiPending = false
                        true
                    } catch (exception: Exception) {
                        loadingFragment(false)
                        if (result.showNoticeDialog) {
                            showMessageDialog(this@HomeDeviceListActivity, getString(R.string.device_active_through_wifi))
                        }
                        false
                    }
                }
                // Settings open when there was no result, or when no SSID was found and the result
                // asked for settings. On success this observer leaves it to DeviceMatchObserver.
                if (isProcessed == null || (isProcessed == false && result?.needOpenWifiSetting == true)) {
                    SysWifiManager.openWifiSettings(this@HomeDeviceListActivity, 1)
                }
            }
        })

        viewmodel.ignoredResult.observe(this, NoOpObserver)

        // Type 1 refreshes status on any value, but only while a current device is set.
        viewmodel.mRegisterDeviceStatusData.observe(this, SwitchObserver(1, viewmodel, this))

        // A null pair is ignored. A second value of "1" or "2" counts as online; anything else,
        // including null, counts as offline.
        viewmodel.onlineStatusResult.observe(this, object : Observer<Pair<Any?, String?>> {
            override fun onChanged(result: Pair<Any?, String?>?) {
                if (result != null) {
                    when {
                        result.second != null && (result.second == "1" || result.second == "2") -> {
                            // The header click reads vIsOnline.isSelected to decide between
                            // re-matching and opening details.
                            bindingOf(this@HomeDeviceListActivity).vIsOnline.isSelected = true
                            bindingOf(this@HomeDeviceListActivity).ivDeviceTips.visibility = View.GONE
                        }
                        else -> {
                            bindingOf(this@HomeDeviceListActivity).vIsOnline.isSelected = false
                            bindingOf(this@HomeDeviceListActivity).ivDeviceTips.visibility = View.VISIBLE
                        }
                    }
                }
            }
        })

        // The version string in second is always passed to update(). When third is true, an
        // upgrade dialog is also shown, with second and first formatted into upgrade_version_hint.
        viewmodel.versionCheckResult.observe(this, object : Observer<Triple<Any?, String?, Boolean?>> {
            override fun onChanged(triple: Triple<Any?, String?, Boolean?>?) {
                if (triple != null && triple.second != null) {
                    update(VersionUpdateBean(triple.second!!))
                    if (triple.third as Boolean) {
                        val mContent =
                            String.format(getString(R.string.upgrade_version_hint), triple.second, triple.first)
                        ConfirmDialogFragment.newInstance(getString(R.string.warm_tips), mContent, getString(R.string
                                .to_find_out), getString(R.string.cancel)).also {
                            it.onClickListener = DialogConfirmListener(this@HomeDeviceListActivity)
                            it.show(supportFragmentManager, null)
                        }
                    }
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        bindingOf(this).rvHomeDeviceList.apply {
            layoutManager = GridLayoutManager(this@HomeDeviceListActivity, 2)
            addItemDecoration(ItemSpacingDecorationAlt())
            adapter = getDeviceAdapter()
        }
        bindingOf(this).ilHomeTitle.run {
            ivAdd.clickDelay(WifiSettingClickAction(this@HomeDeviceListActivity, bindingOf(this@HomeDeviceListActivity)))
            ivMenu.clickDelay(DrawerOpenAction(this@HomeDeviceListActivity, bindingOf(this@HomeDeviceListActivity)))
        }
        // Unregistered in onDestroy. The app's own broadcast: from Android 13 it must say so (not exported).
        val renameFilter = IntentFilter().also { it.addAction("com.evderel.dvr.dvrcompanionapp.DEVICE_RENAME") }
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(renameReceiver, renameFilter, RECEIVER_NOT_EXPORTED)
        else registerReceiver(renameReceiver, renameFilter)
        // The scan receiver is registered on the application context, so onDestroy releases it
        // there, not through this activity's unregister.
        SysWifiManager.onScanResult = DeviceListRefreshHandler(this)
        BaseApplication.appContext.registerReceiver(SysWifiManager.scanReceiver, IntentFilter().also {
            it.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        })

        // Re-emitting each trigger's current value re-runs the status and version checks whenever
        // the view is built.
        with(viewModelOf(this)) {
            deviceStatusTrigger.setValue(deviceStatusTrigger.getValue())
            newVersionTrigger.setValue(newVersionTrigger.getValue())
        }

        // The all-devices label only shows a hint. An offline current device is re-matched over
        // Wi-Fi and the click ends there. Otherwise details open with request code 2, and
        // onActivityResult then refreshes status.
        bindingOf(this).llCurDevice.clickDelay {
            if (bindingOf(this).tvDeviceName.text != getString(R.string.all_device)) {
                if (!bindingOf(this).vIsOnline.isSelected) {
                    currentDevice?.also {
                        handleDeviceChecked(it, false)
                        return@clickDelay
                    }
                }
                with(mContext) {
                    // With no current device, toString() on the null values passes the text
                    // "null".
                    startActivityWithTransition(DeviceDetailActivity.createIntent(this, currentDevice?.deviceImei.toString(),
                        currentDevice?.deviceName.toString()), 2)
                }
            } else {
                SnackbarHelper.showSnackbar(it, getString(R.string.all_device_hint1), -1)
            }
        }

        // Every check mark is cleared before leaving edit mode, so the next selection count starts
        // at zero.
        bindingOf(this).tvHomeCancel.clickDelay {
            deviceList.forEach {
                if (it.checked)
                    it.checked = false
            }
            setEditMode(false)
        }

        // The delete prompt appears only when some device is checked; its confirm button is
        // handled by showConfirmDialog's remove_device_hint branch.
        bindingOf(this).ivHomeDelete.clickDelay {
            if (deviceList.any { it.checked })
                showMessageDialog(this, getString(R.string.remove_device_hint),
                    positiveDialogString = getString(R.string.unbundling))
            else
                SnackbarHelper.showSnackbar(bindingOf(this).root, getString(R.string.choose_device_hint), -1)
        }
    }

    /**
     * A checked item enters edit mode and updates the count. A plain tap makes the item
     * selectedDevice and starts a Wi-Fi check that also refreshes the list.
     */
    fun handleDeviceChecked(device: DeviceEntity, checked: Boolean) {
        if (checked) {
            setEditMode(checked != false)
            updateSelectedCount()
        } else {
            selectedDevice = device
            if (checkLocationPermission(this, 3))
                loadDevices(configWifi = false, refreshList = true)
        }
    }

    override fun initViewModel(): ViewModel = getActivityScopeViewModel(HomeDeviceListViewModel::class.java)

    /**
     * Toggles the adapter's checkbox mode together with the bottom delete bar.
     */
    fun setEditMode(editable: Boolean) {
        when {
            editable -> {
                getDeviceAdapter().setEditMode(true)
                bindingOf(this).rlHomeBottom.visibility = View.VISIBLE
            }
            else -> {
                getDeviceAdapter().setEditMode(false)
                bindingOf(this).rlHomeBottom.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the loader, which is hidden by the wifiStatusResult failure path or by
     * DeviceMatchObserver's finally block. The pair is sent as (configWifi, refreshList).
     */
    fun loadDevices(configWifi: Boolean, refreshList: Boolean) {
        loadingFragment(true, false)
        val viewmodel = viewModelOf(this@HomeDeviceListActivity)
        viewmodel.wifiStatusTrigger.setValue(Pair(configWifi, refreshList))
    }

    /**
     * The replaced device goes back into the grid if absent, using DeviceEntity's equals. The
     * first entry with the current IMEI is removed. For example, [A, B] with previous A and
     * current B becomes [A]. Status is refreshed even when currentDevice is null.
     */
    private fun syncDeviceList() {
        currentDevice?.also {
            previousDevice?.also { p ->
                if (!deviceList.contains(p))
                    deviceList.add(p)
            }
            deviceList.filter { it.deviceImei == currentDevice!!.deviceImei }.takeIf { it.isNotEmpty() }?.also {
                deviceList.remove(it[0])
            }
            getDeviceAdapter().notifyDataSetChanged()
        }
        viewModelOf(this).refreshDeviceStatus()
    }

    /**
     * The button action is chosen by comparing text with string resources, so callers must pass
     * exactly those texts; any other text has no action. For the already-bound text, the negative
     * button switches to the device, while the positive button opens Wi-Fi settings.
     */
    fun showConfirmDialog(text: String, device: DeviceEntity?, positiveDialogString: String?) {
        val title = getString(R.string.warm_tips)
        // An empty or null label falls back to try_again, which is what showMessageDialog's
        // default "" produces.
        val hint = if (positiveDialogString.isNullOrEmpty()) getString(R.string.try_again) else positiveDialogString
        ConfirmDialogFragment.newInstance(title, text, hint, getString(R.string.cancel)).also {
            it.onClickListener = DialogInterface.OnClickListener { _, which ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE ->
                        if (text == getString(R.string.device_already_binded_hint)) {
                            previousDevice = currentDevice
                            currentDevice = device
                            viewModelOf(this).saveDeviceTrigger.setValue(device)
                            bindingOf(this).tvDeviceName.text = currentDevice?.deviceName
                            syncDeviceList()
                        }
                    DialogInterface.BUTTON_POSITIVE ->
                        when (text) {
                            getString(R.string.device_already_binded_hint) ->
                                SysWifiManager.openWifiSettings(this, 1)
                            getString(R.string.device_active_through_wifi) ->
                                SysWifiManager.openWifiSettings(this, 1)
                            getString(R.string.current_device_is_new_is_add) ->
                                viewModelOf(this).saveDeviceTrigger.setValue(device)
                            getString(R.string.remove_device_hint) -> {
                                // Every checked entry is passed to deleteDevices in a single call.
                                val list = deviceList.filter { it.checked }
                                viewModelOf(this).deleteDevices(list)
                            }
                        }
                }
            }
            it.show(supportFragmentManager, null)
        }
    }

    fun getDeviceAdapter(): DeviceAdapter = adapter.value

    /**
     * Request 1 returns from Wi-Fi settings, opened via openWifiSettings(…, 1). resultCode is not
     * checked, so any return re-runs the check with configWifi true. Request 2 returns from device
     * details.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            loadDevices(configWifi = true, refreshList = false)
            isWifiPending = true
        } else if (requestCode == 2) {
            viewModelOf(this).refreshDeviceStatus()
        }
    }

    override fun onBackPressed() {
        when {
            // Back closes an open drawer first and leaves the screen only when the drawer is
            // closed.
            bindingOf(this).dlBase.isDrawerOpen(Gravity.START) -> bindingOf(this).dlBase.closeDrawer(Gravity.START)
            else -> super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(renameReceiver)
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that case is swallowed here.
        try { BaseApplication.appContext.unregisterReceiver(SysWifiManager.scanReceiver) } catch (e: IllegalArgumentException) {}
    }

    /**
     * A re-delivered intent reloads the device list.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModelOf(this).fetchDevices()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked.
        if (requestCode == 3 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Resumes the Wi-Fi check deferred by the permission request. refreshList is always
            // false here, even when the request came from a tap.
            loadDevices(configWifi = false, refreshList = false)
        }
    }

    /**
     * Checked on every resume: the menu icon and drawer are available only while the remote page
     * is open. Otherwise the drawer is locked closed, so a swipe cannot open it.
     */
    override fun onResume() {
        super.onResume()
        with(bindingOf(this)) {
            if (RemotePageStore.instance.isOpenRemotePage()) {
                ilHomeTitle.ivMenu.visibility = View.VISIBLE
                dlBase.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                ilHomeTitle.ivMenu.visibility = View.GONE
                dlBase.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        isWifiPending = false
    }

    /**
     * Formats the number of checked entries into home_device_selected; this runs on every checkbox
     * click.
     */
    fun updateSelectedCount() =
        bindingOf(this).tvHomeSelectContent.run { text = String.format(getString(R.string.home_device_selected), deviceList.count { it.checked }) }

    companion object {

        @JvmStatic
        fun createIntent(context: Context) = Intent(context, HomeDeviceListActivity::class.java)

        /**
         * The base class is typed only as ViewModel and ViewBinding. These casts give typed access
         * and depend on getViewBinding and initViewModel returning these classes.
         */
        fun bindingOf(mActivity: HomeDeviceListActivity): ActivityHomeBinding {
            return mActivity.binding as ActivityHomeBinding
        }

        fun viewModelOf(mActivity: HomeDeviceListActivity): HomeDeviceListViewModel {
            return mActivity.mViewModel as HomeDeviceListViewModel
        }

        /**
         * Lets DeviceMatchObserver reach the private syncDeviceList.
         */
        fun syncDeviceList(mActivity: HomeDeviceListActivity) = mActivity.syncDeviceList()

        fun showMessageDialog(
                mActivity: HomeDeviceListActivity,
                dialogString: String,
                currentDevice: DeviceEntity? = null,
                positiveDialogString: String = ""
        ) {
            mActivity.showConfirmDialog(dialogString, currentDevice, positiveDialogString)
        }
    }
}
