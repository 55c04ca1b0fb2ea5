/*
 * Holds the connected device's state and turns device pushes into LiveData for the UI. Four paths
 * follow one pattern: a trigger LiveData feeds Transformations.switchMap, and its lambda registers
 * a callback with notifyRepository and returns the LiveData to observe. A public method or
 * newVersionTrigger sets the trigger. Socket notifications become InfoState values on
 * stateRepository.keyValues, which other screens reach through stateRepository. Device lookups and
 * renames run in viewModelScope against DeviceDatabaseRepository and report through
 * deviceInfoState.
 */
package app.seltaza.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.about.viewmodel.SeltaZaRequest
import app.base.BaseViewModel
import app.data.repository.async.DeviceDatabaseRepository
import app.data.repository.async.VideoImageRepository
import app.device.state.DeviceState
import app.device.state.InfoState
import app.util.logDebug
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.NotifyData
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import kotlinx.coroutines.launch

class SeltaZaViewModel : BaseViewModel() {

    // 使用 MutableLiveData 维护 DeviceInfoState
    private val mutableDeviceInfoState = MutableLiveData<DeviceState>()
    val deviceInfoState: LiveData<DeviceState> get() = mutableDeviceInfoState

    private val deviceRepository: DeviceDatabaseRepository = DeviceDatabaseRepository.getInstance()
    //设备状态请求数据仓库
    val stateRepository = SeltaZaRequest(viewModelScope)
    //视频、图片数据仓库
    private val notifyRepository = VideoImageRepository(viewModelScope)
    private val nowConnectDeviceTrigger = MutableLiveData<Any>()
    private val socketRegisterTrigger = MutableLiveData<Any>()
    private val notifyDataLiveData = MutableLiveData<NotifyData>()

    //注册通知，按通知类型更新设备信息状态
    val nowConnectDevice =
        Transformations.switchMap(nowConnectDeviceTrigger) {
            // This lambda runs whenever nowConnectDeviceTrigger gets a new value while
            // nowConnectDevice is observed, so each registDvrSocket call calls registerSocket
            // again.
            notifyRepository.registerSocket { notifyData ->

                if (notifyData != null) {
                    // Dispatches on the method string, and a null notifyData or an unlisted method
                    // changes nothing. Each branch casts data to the type its InfoState needs, so
                    // a payload of another type throws ClassCastException, for example a
                    // "language" push whose data is an Int.
                    when (notifyData.method) {
                        "sysVolume" -> {
                            // LiveData.setValue throws when called off the main thread, so this
                            // callback has to be invoked there.
                            stateRepository.keyValues.value = InfoState.SoundsChanged(notifyData.data as Int)
                        }

                        "language" -> {
                            stateRepository.keyValues.value = InfoState.LanguageChanged(notifyData.data as String)
                        }

                        "recordingMute" -> {
                            stateRepository.keyValues.value = InfoState.RecordingMuteChanged(notifyData.data as Int)
                        }

                        "adasInfo" -> {
                            stateRepository.keyValues.value = InfoState.AdasLoaded(notifyData.data as AdasInfo)
                        }

                        "eventInfo" -> {
                            stateRepository.keyValues.value = InfoState.EventLoaded(notifyData.data as EventInfo)
                        }

                        "screenTimeout" -> {
                            stateRepository.keyValues.value = InfoState.ScreenTimeoutChanged(notifyData.data as Int)
                        }

                        "screenBrightness" -> {
                            stateRepository.keyValues.value = InfoState.BrightnessChanged(notifyData.data as Int)
                        }

                        "sysStoredInfo" -> {
                            stateRepository.keyValues.value = InfoState.StorageLoaded(notifyData.data as StoredInfo)
                        }

                        "sysUnit" -> {
                            stateRepository.keyValues.value = InfoState.UnitsChanged(notifyData.data as Int)
                        }

                        "sysAbout" -> {

                            stateRepository.keyValues.value = InfoState.SysAboutLoaded(notifyData.data as SysAboutInfo)
                        }

                        "formatSDCard" -> {
                            stateRepository.keyValues.value = InfoState.Formatted(notifyData.data as Int)
                        }
                    }
                }


            }
            // Observers of nowConnectDevice receive stateRepository.deviceInfo, so
            // registration only has an effect once something observes it.
            stateRepository.deviceInfo
        }

    //Socket Notify
    val notifyData =
        Transformations.switchMap(socketRegisterTrigger) {
            // The callback given to unRegisterSocket copies each value it receives into
            // notifyDataLiveData, which is the LiveData that notifyData returns.
            notifyRepository.unRegisterSocket {
                notifyDataLiveData.value = it
            }
            notifyDataLiveData
        }

    //设备状态

    private val deviceStatusTrigger = MutableLiveData<Any>()
    private val deviceStatusLiveData = MutableLiveData<Int>()
    val deviceStatus =
        Transformations.switchMap(deviceStatusTrigger) {
            notifyRepository.registerDeviceStatus {
                deviceStatusLiveData.value = it
            }
            deviceStatusLiveData
        }


    val newVersionTrigger = MutableLiveData<Any>()
    val newVersionLiveData = MutableLiveData<Triple<String?, String?, Boolean>?>()
    /**
     * newVersionTrigger is public, so the UI sets it directly. Each new value calls
     * checkNewVersion again, and its result, a nullable Triple, is passed through
     * newVersionLiveData.
     */
    val newVersion = Transformations.switchMap(newVersionTrigger) {
        notifyRepository.checkNewVersion {
            newVersionLiveData.value = it
        }
        newVersionLiveData
    }

    /**
     * 根据 IMEI 获取对应的设备信息
     */
    fun getNowConnectDevice(deviceImei: String) {
        // The lookup runs in viewModelScope and is cancelled along with the view model. If no
        // device matches the IMEI, the !! throws, and the catch, like any other failure, leaves
        // deviceInfoState as it was.
        viewModelScope.launch {
            try {
                val deviceEntity = deviceRepository.getDeviceForImei(deviceImei)
                mutableDeviceInfoState.value = DeviceState.Selected(deviceEntity!!)
            } catch (exception: Exception) {
            }
        }
    }

    // Starts the push path: nowConnectDevice, observed by the activity, registers for the device's notifications.
    fun registDvrSocket() {
        nowConnectDeviceTrigger.value = Any()
    }

    fun closeSocket() {
        // Sets the trigger for the notifyData path, using the same switchMap pattern as
        // registDvrSocket.
        socketRegisterTrigger.value = Any()
    }

    // Starts the device status path (online dot and line status), which the activity observes.
    fun getLocalDeviceUnit() {
        deviceStatusTrigger.value = Any()
    }

    fun renameDevice(deviceEntity: DeviceEntity) {
        viewModelScope.launch {
            "renameDevice: deviceEntity = ${deviceEntity}".logDebug()
            val row = deviceRepository.updateDevice(deviceEntity)
            // updateDevice returns an updated-row count: one or more rows posts Idle, and 0 rows
            // posts Loading.
            if (row > 0) mutableDeviceInfoState.value = DeviceState.Idle else mutableDeviceInfoState.value = DeviceState.Loading
        }
    }
}
