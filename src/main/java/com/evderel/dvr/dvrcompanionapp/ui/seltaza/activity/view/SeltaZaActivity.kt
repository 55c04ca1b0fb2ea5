/*
 * Hosts the DVR settings screens: a navigation host loads the settings graph, and the shared view
 * model and its state repository talk to the device. initData asks the device for every setting,
 * and stateObserver turns each InfoState reply into one private MutableLiveData. Each of these is
 * exposed read-only, with getters that fall back to defaults. Line-status updates and deviceStatus
 * events trigger format-status queries, and onDestroy closes the socket and cancels any query
 * still pending.
 */
package com.evderel.dvr.dvrcompanionapp.ui.seltaza.activity.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.NotifyData
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

import app.ui.binding.FragmentHostBinding as ActivitySeltaZaBinding
import app.seltaza.viewmodel.SeltaZaViewModel
import app.device.state.DeviceState
import app.device.state.InfoState

class SeltaZaActivity : BaseViewBindingActivity<SeltaZaViewModel, ActivitySeltaZaBinding>() {
    companion object {
        /**
         * DEFAULT_VALUE - 1, that is -1, is the start value of every Int setting below and the
         * fallback of their getters, so observers see -1 until the device reports a real value.
         */
        private const val DEFAULT_VALUE = 0
    }
    /**
     * Filled from the intent in initData; when it stays empty, no connected-device lookup is made.
     */
    private var deviceImei = ""
    var deviceName = ""
    /**
     * Starts as an empty DeviceEntity and is replaced by actionObserver when a
     * DeviceState.Selected arrives.
     */
    var deviceEntity: DeviceEntity = DeviceEntity()
    /**
     * The private MutableLiveData fields are written only by stateObserver; each is exposed below
     * as a read-only LiveData over the same object, so other code can observe a setting but not
     * set it.
     */
    private val sysAboutInfoData = MutableLiveData(SysAboutInfo())
    private val brightnessData = MutableLiveData(DEFAULT_VALUE - 1)
    private val timeoutTimeData = MutableLiveData(DEFAULT_VALUE - 1)
    private val lineStatusData = MutableLiveData(DEFAULT_VALUE - 1)
    private val eventInfoData = MutableLiveData(EventInfo())
    private val adasInfoData = MutableLiveData(AdasInfo())
    private val languageData = MutableLiveData("")
    private val sdcardInfoData = MutableLiveData(StoredInfo())
    private val soundsData = MutableLiveData(DEFAULT_VALUE - 1)
    private val recordingMuteData = MutableLiveData(DEFAULT_VALUE - 1)
    private val unitData = MutableLiveData(DEFAULT_VALUE - 1)
    /**
     * These are the same instances as the private fields above, so reading
     * brightnessLiveData.value gives exactly brightnessData.value.
     */
    val sysAboutInfoLiveData: LiveData<SysAboutInfo> = sysAboutInfoData
    val brightnessLiveData: LiveData<Int> = brightnessData
    val timeoutTimeLiveData: LiveData<Int> = timeoutTimeData
    val lineStatusLiveData: LiveData<Int> = lineStatusData
    val eventInfoLiveData: LiveData<EventInfo> = eventInfoData
    val adasInfoLiveData: LiveData<AdasInfo> = adasInfoData
    val languageLiveData: LiveData<String> = languageData
    val soundsLiveData: LiveData<Int> = soundsData
    val recordingMuteLiveData: LiveData<Int> = recordingMuteData
    val unitLiveData: LiveData<Int> = unitData
    val sdcardInfoLiveData: LiveData<StoredInfo> = sdcardInfoData
    /**
     * The field is built when the activity is constructed, on the main thread, so refreshRunnable
     * runs there; the !! would throw on a thread without a Looper.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Posted with a 3000 ms delay from the LineStatusChanged and LineStatusFailed branches, so the
     * format status is queried again about 3 s after a line-status update.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            mViewModel.stateRepository.queryFormatStatus()
        }
    }
    private lateinit var navController: NavController

    /**
     * Only DeviceState.Selected changes state here, by replacing deviceEntity; every other device
     * state is ignored.
     */
    private val actionObserver = Observer<DeviceState> { action ->
        when (action) {
            is DeviceState.Selected -> deviceEntity = action.device
            else -> {}
        }
    }

    /**
     * Returns the cached brightness, or -1 if the LiveData holds null; it does not query the
     * device.
     */
    fun getBrightness(): Int {
        return if(brightnessData.value != null) brightnessData.value!! else DEFAULT_VALUE - 1
    }
    fun getTimeoutTime(): Int {
        return if (timeoutTimeData.value != null) timeoutTimeData.value!! else DEFAULT_VALUE - 1
    }
    /**
     * A null value yields a fresh EventInfo() that is returned but not stored, so eventInfoData
     * itself stays null.
     */
    val eventInfo: EventInfo get() {
        return if(eventInfoData.value != null) eventInfoData.value!! else EventInfo()
    }
    val adasInfo: AdasInfo get() {
        return if (adasInfoData.value != null) adasInfoData.value!! else AdasInfo()
    }
    val language: String get() {
        return if (languageData.value != null) languageData.value!! else ""
    }
    val sdcardInfo: StoredInfo get() {
        return if (sdcardInfoData.value != null) sdcardInfoData.value!! else StoredInfo()
    }
    fun getSounds(): Int {
        return if (soundsData.value != null) soundsData.value!! else DEFAULT_VALUE - 1
    }
    val unit: Int get() {
        return if (unitData.value != null) unitData.value!! else DEFAULT_VALUE - 1
    }
    /**
     * Public read-only access to mViewModel.
     */
    val viewModel: SeltaZaViewModel get() = mViewModel

    override fun getViewBinding(): ActivitySeltaZaBinding {
        return ActivitySeltaZaBinding.inflate(layoutInflater)
    }

    /**
     * Success branches write a LiveData only when the new value differs, so repeated identical
     * replies do not notify observers again. Failure branches assign the current value back to
     * itself, so observers are notified without the value changing.
     */
    private val stateObserver = Observer<InfoState> { state ->
        when (state) {
            is InfoState.SysAboutLoaded -> {
                val message = ": SysAboutInfoSuccessful\n" +
                        "newValue = ${state.sysAboutInfo};\n" +
                        "oldValue = ${sysAboutInfoData.value}"
                sysAboutInfoData.value = state.sysAboutInfo
            }

            is InfoState.BrightnessChanged -> {
                val message = ": ScreenBrightnessSuccessful\n" +
                        "newValue = ${state.brightness};\n" +
                        "oldValue = ${brightnessData.value}"
                // Example: brightness starts at -1; a reply of 5 sets it and notifies observers,
                // and a second reply of 5 fails the check and notifies no one.
                if (brightnessData.value != state.brightness) {
                    brightnessData.value = state.brightness
                }
            }

            is InfoState.ScreenTimeoutChanged -> {
                val message = ": ScreenTimeoutSuccessful\n" +
                        "newValue = ${state.timeout};\n" +
                        "oldValue = ${timeoutTimeData.value}"
                if (timeoutTimeData.value != state.timeout) {
                    timeoutTimeData.value = state.timeout
                }
            }

            is InfoState.LineStatusChanged -> {
                val message = ": LineStatusSuccessful\n" +
                        "newValue = ${state.status};\n" +
                        "oldValue = ${lineStatusData.value}"
                if (lineStatusData.value != state.status) {
                    lineStatusData.value = state.status
                    // The refresh is scheduled only when the status actually changes, so a repeated
                    // identical status does not queue another format-status query.
                    handler.postDelayed(refreshRunnable, 3000)
                }
            }

            is InfoState.EventLoaded -> {
                val message = ": EventInfoSuccessful\n" +
                        "newValue = ${state.eventInfo};\n" +
                        "oldValue = ${eventInfoData.value}"
                // Only these five fields are compared, so a reply that differs from the stored
                // EventInfo only in other fields is dropped. The !! holds because eventInfoData
                // starts non-null and EventFailed only writes back its current value.
                if (eventInfoData.value!!.hard_acceleration != state.eventInfo.hard_acceleration
                    || eventInfoData.value!!.serious_turn != state.eventInfo.serious_turn
                    || eventInfoData.value!!.serious_crash != state.eventInfo.serious_crash
                    || eventInfoData.value!!.hard_brake != state.eventInfo.hard_brake
                    || eventInfoData.value!!.medium_crash != state.eventInfo.medium_crash
                ) {
                    eventInfoData.value = state.eventInfo
                }
            }

            is InfoState.AdasLoaded -> {
                val message = ": AdasInfoSuccessful\n" +
                        "newValue = ${state.adasInfo};\n" +
                        "oldValue = ${adasInfoData.value}"
                // The same check as for events, over the three ADAS fields adas_fcws, adas_lds and
                // stop_and_go.
                if (adasInfoData.value!!.adas_fcws != state.adasInfo.adas_fcws
                    || adasInfoData.value!!.adas_lds != state.adasInfo.adas_lds
                    || adasInfoData.value!!.stop_and_go != state.adasInfo.stop_and_go
                ) {
                    adasInfoData.value = state.adasInfo
                }
            }

            is InfoState.LanguageChanged -> {
                val newLanguage = state.language
                val oldLanguage = languageData.value
                if (languageData.value != state.language) {
                    languageData.value = state.language
                }
            }

            is InfoState.StorageLoaded -> {
                val message = ": SdcardInfoSuccessful\n" +
                        "newValue = ${state.storedInfo};\n" +
                        "oldValue = ${sdcardInfoData.value}"
                // Storage usage is replaced only when the event, normal or picture values differ.
                if (sdcardInfoData.value!!.event != state.storedInfo.event
                    || sdcardInfoData.value!!.normal != state.storedInfo.normal
                    || sdcardInfoData.value!!.picture != state.storedInfo.picture
                ) {
                    sdcardInfoData.value = state.storedInfo
                }
            }

            is InfoState.SoundsChanged -> {
                val message = ": SoundsSuccessful\n" +
                        "newValue = ${state.volume};\n" +
                        "oldValue = ${soundsData.value}"
                if (soundsData.value != state.volume) {
                    soundsData.value = state.volume
                }
            }

            is InfoState.RecordingMuteChanged -> {
                val message = ": RecordingMuteSuccessful\n" +
                        "newValue = ${state.level};\n" +
                        "oldValue = ${recordingMuteData.value}"
                if (recordingMuteData.value != state.level) {
                    recordingMuteData.value = state.level
                }
            }

            is InfoState.UnitsChanged -> {
                val message = ": UnitsSuccessful\n" +
                        "newValue = ${state.unit};\n" +
                        "oldValue = ${unitData.value}"
                if (unitData.value != state.unit) {
                    unitData.value = state.unit
                }
            }

            is InfoState.AboutFailed -> {
                val message = ": ScreenBrightnessFailing\n" + "mSysAboutInfo = ${sysAboutInfoLiveData.value}"
            }

            // On failure the current value is emitted again
            is InfoState.BrightnessFailed -> {
                // Unlike the success branch there is no equality check, so every failure notifies
                // brightness observers even though the value is unchanged.
                brightnessData.value = brightnessLiveData.value
                val message = ": ScreenBrightnessFailing\n" + "mSysAboutInfo = ${brightnessLiveData.value}"
            }

            is InfoState.ScreenTimeoutFailed -> {
                timeoutTimeData.value = timeoutTimeLiveData.value
                val message = ": ScreenTimeoutFailing\n" + "mTimeoutTime = ${timeoutTimeLiveData.value}"
            }

            is InfoState.LineStatusFailed -> {
                // A failure sets the status to 0 rather than -1 and always schedules a refresh.
                // Example: two failures in a row queue two format-status queries about 3 s later,
                // while two identical successes queue only one.
                lineStatusData.value = 0
                handler.postDelayed(refreshRunnable, 3000)
            }

            is InfoState.EventFailed -> {
                eventInfoData.value = eventInfoLiveData.value
                val message = ": EventFailing\n" + "mEventInfo = ${eventInfoLiveData.value}"
            }

            is InfoState.AdasFailed -> {
                adasInfoData.value = adasInfoLiveData.value
                val message = ": AdasFailing\n" + "mAdasInfo = ${adasInfoLiveData.value}"
            }

            is InfoState.LanguageFailed -> {
                languageData.value = languageLiveData.value
                val language = languageLiveData.value
            }

            is InfoState.SdcardInfoFailed -> {
            }

            // A format (its reply or the device's notification) changes the card: its usage is read again.
            is InfoState.Formatted -> mViewModel.stateRepository.getSdcardInfo()

            is InfoState.SoundsFailed -> {
                soundsData.value = soundsLiveData.value
                val message = ": SoundsFailing\n" + "mSounds = ${soundsLiveData.value}"
            }

            is InfoState.RecordingMuteFailed -> {
                recordingMuteData.value = recordingMuteLiveData.value
                val message = ": RecordingMuteFailing\n" + "mRecordingMute = ${recordingMuteLiveData.value}"
            }

            is InfoState.UnitsFailed -> {
                unitData.value = unitLiveData.value
                val message = ":  UnitsFailing\n" + "mUnit = ${unitLiveData.value}"
            }

            else -> {}
        }
    }

    private val nowConnectDeviceObserver = Observer<DeviceState> {

    }

    private val notifyObserver = Observer<NotifyData> {

    }

    /**
     * The emitted Int is not read; every deviceStatus emission simply triggers another
     * format-status query.
     */
    private val deviceStatusObserver = Observer<Int> {
        mViewModel.stateRepository.queryFormatStatus()
    }

    override fun initViewModel(): SeltaZaViewModel {
        // The view model is obtained through getActivityScopeViewModel, and this activity's
        // fragments reach it through the viewModel property.
        return getActivityScopeViewModel(SeltaZaViewModel::class.java)
    }

    /**
     * Runs the device requests in order: the connected-device lookup, then a request for each
     * setting, and registDvrSocket last. Each setter is called with the same placeholder its
     * LiveData starts with: -1, an empty string or a default bean.
     */
    override fun initData() {
        super.initData()
        // orEmpty turns a missing extra into "", which makes the check below skip
        // getNowConnectDevice.
        deviceImei = intent.getStringExtra("device_imei").orEmpty()
        deviceName = intent.getStringExtra("device_name").orEmpty()
        if (deviceImei != "") {
            mViewModel.getNowConnectDevice(deviceImei)
        }
        mViewModel.stateRepository.getAboutInfo()
        mViewModel.stateRepository.setScreenBrightness(DEFAULT_VALUE - 1)
        mViewModel.stateRepository.setScreenTimeout(DEFAULT_VALUE - 1)
        mViewModel.stateRepository.queryFormatStatus()
        mViewModel.stateRepository.sendAdasInfo(AdasInfo())
        mViewModel.stateRepository.sendEventInfo(EventInfo())
        mViewModel.stateRepository.setLanguage("")
        mViewModel.stateRepository.getSdcardInfo()
        mViewModel.stateRepository.setRecordingMute(DEFAULT_VALUE - 1)
        mViewModel.stateRepository.setSounds(DEFAULT_VALUE - 1)
        mViewModel.stateRepository.setUnits(DEFAULT_VALUE - 1)
        // The socket registered here is closed by closeSocket in onDestroy.
        mViewModel.registDvrSocket()
    }

    /**
     * Every observer is bound to this activity's lifecycle, so it receives values only while the
     * activity is active and is removed when the activity is destroyed.
     */
    override fun initObserver() {
        super.initObserver()
        mViewModel.deviceInfoState.observe(this, actionObserver)
        mViewModel.stateRepository.keyValueLive.observe(this, stateObserver)
        mViewModel.nowConnectDevice.observe(this, nowConnectDeviceObserver)
        mViewModel.notifyData.observe(this, notifyObserver)
        mViewModel.deviceStatus.observe(this, deviceStatusObserver)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The cast is nullable, and the !! on the next line throws if the layout has no
        // NavHostFragment with that id.
        val fragmentHost = supportFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment?
        navController = fragmentHost!!.navController
        // The graph is set in code, so navController has no destinations before this call.
        navController.setGraph(R.xml.nav_dvr_setting)
        binding.titleView.container.setOnClickListener {
            // navigateUp returns false at the graph's start destination, so a tap on the title
            // container goes back one screen, or closes the activity from the first screen.
            if (!navController.navigateUp()) {
                finishView()
            }
        }
        mViewModel.getLocalDeviceUnit()
    }

    /**
     * Writes directly to the title view, so it must be called on the main thread after the binding
     * exists.
     */
    fun setTitle(title: String) {
        binding.titleView.tvTitle.text = title
    }

    /**
     * The socket is closed and pending refreshes are removed before super.onDestroy, so a delayed
     * refreshRunnable cannot query the repository after the activity is gone; removeCallbacks
     * drops every queued copy.
     */
    override fun onDestroy() {
        mViewModel.closeSocket()
        handler.removeCallbacks(refreshRunnable)
        super.onDestroy()
    }
}
