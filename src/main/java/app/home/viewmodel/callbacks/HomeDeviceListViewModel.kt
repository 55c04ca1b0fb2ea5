/*
 * Backs the device-list screen: each feature has a trigger LiveData feeding
 * Transformations.switchMap, whose body passes the trigger value and a callback holding this view
 * model to the Wi-Fi or device-status repository, then returns a fixed result LiveData. Stored
 * devices go separately from DeviceDatabaseRepository into viewState. A request runs when its
 * trigger holds a value and its result is observed, and setting the trigger again repeats it.
 */
package app.home.viewmodel.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.async.ConnectWifiRepository
import app.data.repository.async.DeviceDatabaseRepository
import app.data.repository.async.VideoImageRepository
import app.home.model.DeviceState
import com.evderel.dvr.dvrcompanionapp.data.bean.WifiManagerBean
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import androidx.lifecycle.MutableLiveData as r
import kotlinx.coroutines.launch

class HomeDeviceListViewModel : BaseViewModel() {

    val logTag = HomeDeviceListViewModel::class.java.simpleName + "=="

    val wifiRepository = ConnectWifiRepository(viewModelScope)

    val deviceStatusRepository = VideoImageRepository(viewModelScope)

    /**
     * The triple goes unchanged to ImeiCallback; imeiLiveData is the same object on every trigger,
     * so imeiResult keeps delivering from one stream across requests.
     */
    val imeiTrigger = r<Triple<String?, Boolean, Boolean>>()
    val imeiLiveData = r<Triple<DeviceEntity?, Boolean, Boolean>>()
    val imeiResult: LiveData<Triple<DeviceEntity?, Boolean, Boolean>> =
        Transformations.switchMap(imeiTrigger) {
            wifiRepository.getImei(ImeiCallback(this, it))
            return@switchMap imeiLiveData
        }

    val saveDeviceTrigger = r<DeviceEntity>()
    val saveImeiLiveData = r<Int>()
    val saveImeiResult: LiveData<Int> =
        Transformations.switchMap(saveDeviceTrigger) {
            wifiRepository.saveImei(it, SaveImeiCallback(this))
            return@switchMap saveImeiLiveData
        }

    val wifiStatusTrigger = r<Pair<Boolean, Boolean>>()
    val wifiStatusLiveData = r<WifiManagerBean>()
    val wifiStatusResult: LiveData<WifiManagerBean> =
        Transformations.switchMap(wifiStatusTrigger) {
            wifiRepository.getWifiStatus(WifiInfoCallback(this, it))
            return@switchMap wifiStatusLiveData
        }

    /**
     * The value itself is unused: any value set on subscribeTrigger while ignoredResult is
     * observed starts the socket subscription with a RefreshCallback.
     */
    val subscribeTrigger = r<Any>()
    val subscribeLiveData = r<Any>()
    val ignoredResult: LiveData<Any> =
        Transformations.switchMap(subscribeTrigger) {
            wifiRepository.initSocketSubscribe(RefreshCallback(this))
            return@switchMap subscribeLiveData
        }

    val deviceRepository = DeviceDatabaseRepository.getInstance()

    //live data
    val viewStateMutable : r<DeviceState> = r()
    val viewState : LiveData<DeviceState> = viewStateMutable

    val deviceStatusTrigger = r<Any>()
    val deviceStatusLiveData = r<Int>()
    val mRegisterDeviceStatusData: LiveData<Int> =
        Transformations.switchMap(deviceStatusTrigger) {
            deviceStatusRepository.registerDeviceStatus(DeviceStatusCallback(this))
            return@switchMap deviceStatusLiveData
        }

    val selectedImeiTrigger = r<String>()
    val imeiPairLiveData = r<Pair<String, String>>()
    val onlineStatusResult: LiveData<Pair<String, String>> =
        Transformations.switchMap(selectedImeiTrigger) {
            // The selected IMEI goes both to the remote query and to OnlineStatusCallback.
            deviceStatusRepository.getDeviceStatusRemote(it, OnlineStatusCallback(this, it))
            return@switchMap imeiPairLiveData
        }

    val newVersionTrigger = r<Any>()
    val newVersionLiveData = r<Triple<String?, String?, Boolean>>()
    val versionCheckResult: LiveData<Triple<String?, String?, Boolean>> =
        Transformations.switchMap(newVersionTrigger) {
            // NewVersionObserver copies the result, null included, into newVersionLiveData, which
            // this switchMap returns.
            deviceStatusRepository.checkNewVersion(NewVersionObserver(this))
            return@switchMap newVersionLiveData
        }

    /**
     * Returns before the query finishes; viewModelScope runs on the main dispatcher, so setValue
     * happens on the main thread as LiveData requires.
     */
    fun fetchDevices() {
        viewModelScope.launch {
            viewStateMutable.setValue(DeviceState.DeviceList(deviceRepository.getAllDevices()))
        }
    }

    /**
     * setValue notifies even when the value is unchanged, so re-sending the current IMEI reruns
     * getDeviceStatusRemote for that device.
     */
    fun refreshDeviceStatus() {
        selectedImeiTrigger.setValue(selectedImeiTrigger.getValue())
    }

    /** Removes the devices from the database, then publishes the list again. */
    fun deleteDevices(list: List<DeviceEntity>) = viewModelScope.launch { deleteDeviceList(list) }
}
