/*
 * Lists the devices found for the signed-in account, lets the user bind one, then opens the home
 * device list. The screen re-emits the view model's device-list source. Each listed device goes to
 * imeiSource, and each lookup result that has an SSID is added to the list and then passed to
 * deviceIdSource. Tapping a row opens a confirm dialog, and a non-null bind result switches the
 * screen to its success state.
 */
package com.evderel.dvr.dvrcompanionapp.ui.register_login.register

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.store.account.AccountStoreImpl
import app.ui.binding.BindDeviceScreenBinding as ActivityRegisterBindingDeviceBinding
import app.onboarding.login.LoginRegisterViewModel
import app.ui.registerlogin.DeviceDialogClick
import app.ui.registerlogin.RefreshRegisterListener
import app.ui.registerlogin.RegisterBindingDeviceAdapter
import app.dialog.ConfirmDialogFragment
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.RegisterBindingDeviceBean
import com.evderel.dvr.dvrcompanionapp.ui.home.activity.view.HomeDeviceListActivity
import com.evderel.dvr.dvrcompanionapp.util.lazyViewModel
import app.ext.loadImage
import app.ext.clickDelay as setOnSingleClickListener

class RegisterLoginBindingDeviceActivity : BaseViewBindingActivity<ViewModel, ViewBinding>() {

    override fun getViewBinding(): ViewBinding = ActivityRegisterBindingDeviceBinding.inflate(layoutInflater)

    // The observers below are attached when the view model is created.
    val viewModel by lazyViewModel(LoginRegisterViewModel::class.java) {
        // Every list emission stops the spinner. A null emission leaves the current rows as they
        // are.
        deviceListLiveData.observe(this@RegisterLoginBindingDeviceActivity) {
            bindingOf.srlRefresh.isRefreshing = false
            it?.let {
                devices.clear()
                validDevices.clear()
                // Each device is fed to imeiSource in turn, and the spinner stays on while those
                // lookups are pending. The devices list is refilled from the imeiLiveData
                // observer.
                it.mapIndexed { _, device ->
                    bindingOf.srlRefresh.isRefreshing = true
                    imeiSource.value = device
                }
                // Counts whatever devices holds at this point. Entries that arrive later through
                // imeiLiveData update the count themselves.
                deviceCount = devices.size
                refreshTexts()
                adapter.notifyDataSetChanged()
            }
        }
        // The emitted bean is flagged isBindingSuccess and the adapter is redrawn. Start is shown,
        // Skip is hidden, and pull-to-refresh is disabled so the list cannot be reloaded
        // afterwards.
        bindDeviceLiveData.observe(this@RegisterLoginBindingDeviceActivity) {
            if (it != null) {
                bindingOf.tvSuccessfully.text = getString(R.string.bind_success)
                loadImage(this@RegisterLoginBindingDeviceActivity,
                    bindingOf.ivSuccessfully,
                    errorDrawableRes = R.mipmap.ic_bind_success)
                bindingOf.acbStartApp.visibility = View.VISIBLE
                bindingOf.acbSkip.visibility = View.INVISIBLE
                it.isBindingSuccess = true
                adapter.notifyDataSetChanged()
                bindingOf.srlRefresh.isEnabled = false
            }
        }
        deviceIdLiveData.observe(this@RegisterLoginBindingDeviceActivity) {
            if (it != null) {
                if (!it.deviceId.isNullOrBlank()) {
                    // Only beans with a non-blank deviceId are kept. The list is emptied on each
                    // new device list.
                    validDevices.add(it)
                }
            }
        }
        imeiLiveData.observe(this@RegisterLoginBindingDeviceActivity) {
            bindingOf.srlRefresh.isRefreshing = false
            // Each result ends a pending lookup, so the spinner stops. Results without a
            // deviceSsid are dropped. A kept result is wrapped in a new bean and appended, and
            // that last entry's deviceId lookup answers in the observer above.
            if (it != null && it.deviceSsid != null) {
                devices.add(RegisterBindingDeviceBean(false, it))
                deviceCount = devices.size
                refreshTexts()
                adapter.notifyDataSetChanged()
                deviceIdSource.value = devices[devices.size - 1]
            }
        }
    }

    /**
     * Shares the devices list that the observers mutate, so devices must not be reassigned and
     * every change needs a notify.
     */
    private val adapter by lazy {
        // These labels arrive in showBindDialog as remove, removeSub, removeMsg and confirm, in
        // that order.
        RegisterBindingDeviceAdapter(devices) { _, bean ->
            showBindDialog(
                getString(R.string.bind_device_button_set),
                getString(R.string.binding),
                getString(R.string.m_cancel),
                bean,
                getString(R.string.warm_tips),
            )
        }
    }

    private val bindingOf
        get() = binding as ActivityRegisterBindingDeviceBinding

    private var devices = mutableListOf<RegisterBindingDeviceBean>()
    private val validDevices = mutableListOf<RegisterBindingDeviceBean>()
    /**
     * Read once, on first access. A missing extra, or a null one from createIntent, reads as
     * false.
     */
    private val isLoginFlow by lazy { intent.getBooleanExtra("is login", false) }
    private var deviceCount = 0

    override fun initData() {
        super.initData()
        // Touching viewModel here creates it and attaches the observers, so this must come before
        // the re-emit. Assigning the source its own value makes LiveData dispatch it again.
        val trigger = viewModel.deviceListSource
        trigger.value = trigger.value
        refreshTexts()
        bindingOf.list.adapter = adapter
        bindingOf.list.layoutManager = LinearLayoutManager(this)
        // The spinner stays on until a list or lookup result turns it off.
        bindingOf.srlRefresh.isRefreshing = true
        bindingOf.srlRefresh.setOnRefreshListener(RefreshRegisterListener(this))
    }

    override fun initViewModel(): ViewModel {
        return getActivityScopeViewModel(LoginRegisterViewModel::class.java)
    }

    fun showBindDialog(
        remove: String,
        removeSub: String,
        removeMsg: String,
        bean: RegisterBindingDeviceBean,
        confirm: String,
    ) {
        // The confirm text goes first to newInstance, and the click handler receives this
        // activity, the remove text and the tapped bean.
        ConfirmDialogFragment.newInstance(confirm, remove, removeSub, removeMsg)
            .also { it.onClickListener = DeviceDialogClick(this, remove, bean) }
            .show(supportFragmentManager, null)
    }

    private fun refreshTexts() =
        bindingOf.run {
            if (isLoginFlow) {
                tvSuccessfully.text = getString(R.string.check_devices)
            }
            // An empty nickname falls back to the e-mail. A labelRes of 0 falls back to
            // nonLocalizedLabel.
            tvWelcomeText.text =
                getString(R.string.hi_name_welcome_to_app_name).format(AccountStoreImpl.instance.getNickname().takeIf { it.isNotEmpty() }
                    ?: AccountStoreImpl.instance.getEmail(), applicationInfo.labelRes.takeIf { res ->
                    res != 0
                }?.let { res -> getString(res) }
                    ?: applicationInfo.nonLocalizedLabel.toString())

            // For example, a count of 0 or 2 picks "devices", and 1 picks "device".
            tvFindDeviceNum.text = getString(R.string.find_device_num).format(deviceCount, if (deviceCount != 1) "devices" else "device")

            // Start is hidden on every refresh. This includes after the bind observer showed it,
            // if a later lookup result calls this again.
            acbStartApp.visibility = View.GONE
            acbStartApp.isSelected = true
            acbStartApp.text =
                getString(R.string.start_using_app_name).format(
                    applicationInfo.labelRes.takeIf { res ->
                        res != 0
                    }?.let { res -> getString(res) }
                        ?: applicationInfo.nonLocalizedLabel.toString())

            // Both buttons open the home device list and finish this screen.
            acbStartApp.setOnSingleClickListener {
                startActivityWithTransition(Intent(this@RegisterLoginBindingDeviceActivity, HomeDeviceListActivity::class.java))
                finishView()
            }
            acbSkip.setOnSingleClickListener {
                startActivityWithTransition(Intent(this@RegisterLoginBindingDeviceActivity, HomeDeviceListActivity::class.java))
                finishView()
            }
        }

    companion object {

        const val DEFAULT_REQUEST_CODE = 0

        @JvmStatic
        fun createIntent(context: Context?, isLoginFlow: Boolean?): Intent {
            return Intent(context, RegisterLoginBindingDeviceActivity::class.java).apply {
                putExtra("is login", isLoginFlow)
                // NEW_TASK with CLEAR_TASK makes this activity the root of a fresh task, so the
                // screens that launched it leave the back stack.
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }
}
