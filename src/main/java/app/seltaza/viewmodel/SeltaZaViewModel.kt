package app.seltaza.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.about.viewmodel.SeltaZaRequest
import app.base.BaseViewModel
import app.data.repository.async.DeviceDatabaseRepository
import app.data.repository.async.VideoImageRepository
import app.device.state.DeviceInfoState
import app.device.state.InfoState
import app.util.logDebug
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.EventInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.NotifyData
import com.evderel.dvr.dvrcompanionapp.data.bean.StoredInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.SysAboutInfo
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import kotlinx.coroutines.launch

/**
 * Combines device records from the local database with live settings pushed over the device
 * socket.
 */
class SeltaZaViewModel : BaseViewModel() {

    // 使用 MutableLiveData 维护 DeviceInfoState
    private val mutableDeviceInfoState = MutableLiveData<DeviceInfoState>()
    val deviceInfoState: LiveData<DeviceInfoState> get() = mutableDeviceInfoState

    private val deviceRepository: DeviceDatabaseRepository = DeviceDatabaseRepository.getInstance()
    //设备状态请求数据仓库
    val stateRepository = SeltaZaRequest(viewModelScope)
    //视频、图片数据仓库
    private val notifyRepository = VideoImageRepository(viewModelScope)
    /**
     * A switchMap block runs only after its trigger emits while the result has an observer.
     */
    private val nowConnectDeviceTrigger = MutableLiveData<Any>()
    private val socketRegisterTrigger = MutableLiveData<Any>()
    private val notifyDataLiveData = MutableLiveData<NotifyData>()

    //注册通知，按通知类型更新设备信息状态
    val nowConnectDevice =
        Transformations.switchMap(nowConnectDeviceTrigger) {
            // Runs again on each trigger emission, and each run registers a new handler.
            notifyRepository.registerSocket { notifyData ->

                if (notifyData != null) {
                    // Each payload is cast to the type its state expects, and a mismatched payload
                    // throws ClassCastException. Unlisted methods and null notifications change
                    // nothing. Because value is assigned directly rather than posted, this
                    // callback must run on the main thread.
                    when (notifyData.method) {
                        "sysVolume" -> {
                            stateRepository.infoLiveData.value = InfoState.TimeoutChanged(notifyData.data as Int)
                        }

                        "language" -> {
                            stateRepository.infoLiveData.value = InfoState.LanguageChanged(notifyData.data as String)
                        }

                        "recordingMute" -> {
                            stateRepository.infoLiveData.value = InfoState.LevelChanged(notifyData.data as Int)
                        }

                        "adasInfo" -> {
                            stateRepository.infoLiveData.value = InfoState.AdasLoaded(notifyData.data as AdasInfo)
                        }

                        "eventInfo" -> {
                            stateRepository.infoLiveData.value = InfoState.EventLoaded(notifyData.data as EventInfo)
                        }

                        "screenTimeout" -> {
                            stateRepository.infoLiveData.value = InfoState.PositionChanged(notifyData.data as Int)
                        }

                        "screenBrightness" -> {
                            stateRepository.infoLiveData.value = InfoState.PageLoaded(notifyData.data as Int)
                        }

                        "sysStoredInfo" -> {
                            stateRepository.infoLiveData.value = InfoState.StorageLoaded(notifyData.data as StoredInfo)
                        }

                        "sysUnit" -> {
                            stateRepository.infoLiveData.value = InfoState.ErrorCodeChanged(notifyData.data as Int)
                        }

                        "sysAbout" -> {

                            stateRepository.infoLiveData.value = InfoState.SysAboutLoaded(notifyData.data as SysAboutInfo)
                        }

                        "formatSDCard" -> {
                            stateRepository.infoLiveData.value = InfoState.Selected(notifyData.data as Int)
                        }
                    }
                }


            }
            // Observers of nowConnectDevice receive stateRepository.mDeviceInfoState, so
            // registration only has an effect once something observes it.
            stateRepository.mDeviceInfoState
        }

    //Socket Notify
    val notifyData =
        Transformations.switchMap(socketRegisterTrigger) {
            notifyRepository.unRegisterSocket {
                notifyDataLiveData.value = it
            }
            // Every emission returns the same LiveData instance, so observers keep their
            // subscription across re-registration.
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


    private val newVersionTrigger = MutableLiveData<Any>()
    val newVersionLiveData = MutableLiveData<Triple<String, String, Boolean>>()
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
        // Any failure in the lookup is swallowed, so the previous state remains in place.
        viewModelScope.launch {
            try {
                val deviceEntity = deviceRepository.getDeviceForImei(deviceImei)
                mutableDeviceInfoState.value = DeviceInfoState.Selected(deviceEntity)
            } catch (exception: Exception) {
            }
        }
    }

    fun renameDevice(deviceEntity: DeviceEntity) {
        viewModelScope.launch {
            "renameDevice: deviceEntity = ${deviceEntity}".logDebug()
            val row = deviceRepository.updateDevice(deviceEntity)
            // A positive updated-row count sets Idle, while zero sets Loading. An exception from
            // the update is not caught here.
            if (row > 0) mutableDeviceInfoState.value = DeviceInfoState.Idle else mutableDeviceInfoState.value = DeviceInfoState.Loading
        }
    }
}
