/*
 * Shows the saved devices in a two-column grid, joins the Wi-Fi network of the chosen device, sets
 * up the network client for it, and lets the user check several devices to delete them. Device
 * lists arrive through the view model's viewState observer, which refills the shared devices list
 * and picks the last entry. Picking a device starts a Wi-Fi connect and shows loading. When
 * NetworkMonitor later reports a network as available, a delayed message reaches NetInitHandler on
 * a background HandlerThread, which tries NetworkManager init up to ten times and then updates the
 * header on the main thread. The listeners, the rename receiver and the thread are set up in
 * initObserver and initView and released in onDestroy.
 */
package com.evderel.dvr.dvrcompanionapp.ui.home.activity.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.binding.DrawerMainBinding as ActivityHomeBinding
import app.net.client.NetworkManager
import app.dvr.companion.core.net.wifi.connect.WifiConnector
import app.home.adapter.DeviceAdapter
import app.home.model.DeviceState
import app.home.viewmodel.callbacks.HomeActivityViewModel
import app.ui.home.decor.ItemSpacingDecoration
import app.ui.home.decor.PairButtonListener
import app.ui.pair.wifi.state.WifiEnabledState
import app.util.NetworkMonitor
import app.util.NetworkMonitor.NetworkListener
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import com.evderel.dvr.dvrcompanionapp.ui.device.DeviceDetailActivity
import com.evderel.dvr.dvrcompanionapp.util.WifiStatusUtil
import com.evderel.dvr.dvrcompanionapp.util.WifiStatusUtil.WifiStateListener
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class HomeActivity : BaseViewBindingActivity<HomeActivityViewModel, ActivityHomeBinding>() {
    /**
     * Owns the looper that NetInitHandler runs on, so the network client setup and its retries
     * stay off the main thread; it is quit in onDestroy.
     */
    private lateinit var handlerThread: HandlerThread

    /**
     * Changes only the in-memory selected entity and refreshes the grid and header. It does
     * nothing when the extra is missing or no device is selected.
     */
    private val renameReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val newName = intent.getStringExtra("new_name")
            if (newName != null && selectedDevice != null) {
                selectedDevice!!.deviceName = newName
                adapter.notifyDataSetChanged()
                bindingOf.tvDeviceName.text = selectedDevice?.deviceName
            }
        }
    }

    override fun getViewBinding() = ActivityHomeBinding.inflate(layoutInflater)

    private val bindingOf get() = binding

    /**
     * The same list object is handed to DeviceAdapter, so the observer refills it in place rather
     * than replacing it, then notifies the adapter.
     */
    private val devices: MutableList<DeviceEntity> = mutableListOf()

    /**
     * The device being joined. NetInitHandler reads its IMEI from the background thread, and the
     * rename receiver edits its name.
     */
    private var selectedDevice: DeviceEntity? = null

    private fun showLoading(show: Boolean) {
        loadingFragment(show, false)
    }

    /**
     * Set on each onAvailable call; onLost compares the lost network against it.
     */
    var currentNetwork: Network? = null

    /**
     * The adapter's edit mode and the bottom delete bar are always switched together so they
     * cannot get out of step.
     */
    private fun setBottomBarVisible(isEdit: Boolean) {
        if (isEdit) {
            adapter.setEditMode(true)
            bindingOf.rlHomeBottom.visibility = View.VISIBLE
        } else {
            adapter.setEditMode(false)
            bindingOf.rlHomeBottom.visibility = View.GONE
        }
    }

    override fun initData() {
        super.initData()
        loadAllDevices()
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.viewState.observe(this, deviceListObserver)
        NetworkMonitor.registerListener(networkListener)
        WifiStatusUtil.registerListener(wifiStateListener)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        bindingOf.apply {
            rvHomeDeviceList.layoutManager = GridLayoutManager(this@HomeActivity, 2)
            rvHomeDeviceList.addItemDecoration(ItemSpacingDecoration())
            rvHomeDeviceList.adapter = adapter

            toolbar.pairButton.setOnClickListener(PairButtonListener(this@HomeActivity))

            val filter = IntentFilter()
            filter.addAction("com.evderel.dvr.dvrcompanionapp.DEVICE_RENAME")
            // On API 33 and above the receiver is registered as not exported, so only broadcasts
            // from this app reach it; older versions use the overload without flags.
            if (android.os.Build.VERSION.SDK_INT >= 33) registerReceiver(renameReceiver, filter, RECEIVER_NOT_EXPORTED)
            else registerReceiver(renameReceiver, filter)
        }

        bindingOf.firstPanel.setOnClickListener {
            // A header still showing the placeholder means no device was chosen, so the detail
            // screen opens with an empty IMEI and name.
            if (bindingOf.tvDeviceName.text != getString(R.string.select_device)) {
                startActivityWithTransition(
                    DeviceDetailActivity.createIntent(
                        mContext,
                        (selectedDevice?.deviceImei).toString(),
                        (selectedDevice?.deviceName).toString()
                    )
                )
            } else {
                startActivityWithTransition(
                    DeviceDetailActivity.createIntent(
                        mContext, "", ""
                    )
                )
            }
        }
        bindingOf.subtitleView.setOnClickListener {
            // 取消多选
            for (it in devices) {
                if (it.checked) {
                    it.checked = false
                }
            }
            setBottomBarVisible(false)
        }
        bindingOf.iconSecond.setOnClickListener {
            // 删除处理
            val toDelete = mutableListOf<DeviceEntity>()
            for (it in devices) {
                if (it.checked) {
                    toDelete.add(it)
                }
            }
            mViewModel.deleteDevices(toDelete)
        }

        // The thread must be started before its looper is read for the handler below.
        handlerThread = HandlerThread("NetInitThread")
        handlerThread.start()

        netInitHandler = NetInitHandler(handlerThread.looper, this)
    }

    override fun initViewModel() = getActivityScopeViewModel(HomeActivityViewModel::class.java)

    /**
     * A null device only resets the header to the placeholder. The previous selectedDevice is left
     * as it was.
     */
    private fun selectDevice(device: DeviceEntity?) {
        if (device != null) {
            selectedDevice = device
            loadingFragment(true, false)
            // Loading stays visible until either the Joined callback hides it or NetInitHandler
            // finishes after a network becomes available. The Joining and JoinFailed results leave it
            // showing.
            WifiConnector.connector.connect(this, device.deviceSsid, device.devicePassword) {
                when (it) {
                    is WifiEnabledState.Joined -> {
                        bindingOf.tvDeviceName.text = selectedDevice?.deviceName
                        showLoading(false)
                    }

                    is WifiEnabledState.Joining -> {
                        // DO NOTHING
                    }

                    is WifiEnabledState.JoinFailed -> {
                        // DO NOTHING
                    }
                }
            }
        } else {
            bindingOf.tvDeviceName.text = getString(R.string.select_device)
        }
    }

    /**
     * Counts the checked devices by copying them into a temporary list. For example, 3 checked out
     * of 5 puts 3 into the home_device_selected format.
     */
    private fun updateSelectedCount() {
        bindingOf.tvHomeSelectContent.text = String.format(getString(R.string.home_device_selected),
            arrayListOf<DeviceEntity>().apply {
                for (it in devices) {
                    if (it.checked) {
                        add(it)
                    }
                }
            }.size
        )
    }

    private fun loadAllDevices() {
        mViewModel.loadAllDevices()
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkMonitor.unregisterListener(networkListener)
        WifiStatusUtil.unregisterListener(wifiStateListener)
        unregisterReceiver(renameReceiver)
        handlerThread.quitSafely()
    }

    /**
     * Each DeviceList replaces the contents and picks the last device. With three devices, index 2
     * is joined. EmptyState only leaves edit mode and does not clear the list.
     */
    private val deviceListObserver: Observer<DeviceState> = Observer { state ->
        when (state) {
            is DeviceState.DeviceList -> {
                devices.clear()
                devices.addAll(state.devices)
                adapter.notifyDataSetChanged()

                if (state.devices.isNotEmpty()) {
                    selectDevice(state.devices[state.devices.size - 1])
                } else {
                    selectDevice(null)
                }
            }

            is DeviceState.EmptyState -> {
                setBottomBarVisible(false)
            }
        }
    }

    private val networkListener: NetworkListener = object : NetworkListener {
        override fun onLost(network: Network) {
            runOnUiThread {
                // Reacts only when a network has been recorded and the lost one is that network.
                // Losing any other network shows no toast.
                if (currentNetwork != null && currentNetwork == network) {
                    showLoading(false)
                    showToast(getString(R.string.home_wifi_state_error))
                }
            }
        }

        override fun onAvailable(network: Network) {
            runOnUiThread {
                currentNetwork = network
                // Removing any pending message with what 1 before posting the new one means
                // several onAvailable calls within 100 ms lead to a single init run.
                netInitHandler.removeMessages(1)
                netInitHandler.sendEmptyMessageDelayed(1, 100)
            }
        }
    }

    private lateinit var netInitHandler: NetInitHandler

    /**
     * Keeps the activity only through a weak reference, so a message waiting on the background
     * looper does not keep a destroyed activity alive. If the activity is gone, the message is
     * ignored.
     */
    class NetInitHandler(looper: Looper, activity: HomeActivity) : Handler(looper) {
        private var activityRef: WeakReference<HomeActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            if (1 == msg.what && activity != null) {
                TimeUnit.MILLISECONDS.sleep(10)
                // up to 10 attempts to initialise the network client
                var ready = false
                // Stops at the first success. A RuntimeException from init or from setting the
                // IMEI counts as a failed attempt, and the next attempt follows at once with no
                // delay. After ten failures, ready stays false.
                for (i in DEFAULT_ZERO until 10) {
                    try {
                        NetworkManager.getInstance().init()
                        NetworkManager.getInstance()
                            .apply {
                                client.imei = activity.selectedDevice?.deviceImei
                            }
                        ready = true
                        break
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    }
                }

                // Views are only touched on the main thread. Loading is hidden in both outcomes,
                // which also ends the loading that selectDevice started.
                activity.runOnUiThread {
                    if (ready) activity.bindingOf.tvDeviceName.text = activity.selectedDevice?.deviceName
                    else activity.showToast(activity.getString(R.string.home_wifi_state_error))
                    activity.showLoading(false)
                }
            }
        }
    }

    private val wifiStateListener: WifiStateListener = object : WifiStateListener {
        override fun onWifiUnknown() {}

        override fun onWifiDisabling() {
        }

        override fun onWifiDisabled() {
        }

        override fun onWifiEnabling() {

        }

        // When Wi-Fi comes back on, the connect runs again for the current selection. With no
        // selection, only the header is reset.
        override fun onWifiEnabled() {
            selectDevice(selectedDevice)
        }
    }

    /**
     * Created lazily on first use in initView. The callback acts on the view id: a long press on
     * an item enters edit mode and shows the count, a tap selects and joins the device, a checkbox
     * change updates the count, and the text view copies the name to the header without
     * connecting.
     */
    private val adapter: DeviceAdapter by lazy {
        DeviceAdapter(devices) { view, device, isLongClicked ->
            when (view.id) {
                R.id.rv_item_home -> {
                    if (isLongClicked) {
                        setBottomBarVisible(isLongClicked)
                        updateSelectedCount()
                    } else {
                        selectDevice(device)
                    }
                }

                R.id.rv_item_home_cb -> {
                    updateSelectedCount()
                }

                R.id.rv_item_home_tv -> {
                    bindingOf.tvDeviceName.text = device.deviceName
                }
            }
        }
    }

    companion object {
        /**
         * Start index of the retry loop in NetInitHandler.
         */
        const val DEFAULT_ZERO = 0
    }
}
