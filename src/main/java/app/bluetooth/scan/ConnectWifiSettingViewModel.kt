/*
 * Pairs each trigger LiveData (imeiInput, pairRequest, wifiStatusInput, subscribeInput) with a
 * result LiveData. Each switchMap turns a new trigger value into one ConnectWifiRepository call.
 * The call's callback object writes into the matching result field, and switchMap exposes that
 * field.
 */
package app.bluetooth.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.async.ConnectWifiRepository
import app.data.repository.async.DeviceDatabaseRepository
import app.home.model.DeviceState
import com.evderel.dvr.dvrcompanionapp.data.bean.WifiManagerBean
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity

class ConnectWifiSettingViewModel : BaseViewModel() {

    private val logTag = ConnectWifiSettingViewModel::class.java.simpleName + "=="

    private val wifiDataSource = ConnectWifiRepository(viewModelScope)

    val imeiInput = MutableLiveData<Triple<String?, Boolean, Boolean>>()
    /**
     * Each new Triple starts a getImei request. ImeiResultObserver writes the outcome into
     * imeiResult, carrying the Triple's two flags through unchanged.
     */
    val imeiLiveData = Transformations.switchMap(imeiInput) { its ->
        wifiDataSource.getImei(ImeiResultObserver(this, its))
        imeiResult
    }
    val imeiResult = MutableLiveData<Triple<DeviceEntity?, Boolean, Boolean>>()

    val selectedDevice = MutableLiveData<DeviceEntity>()
    /** Each confirm sets it once: one save of selectedDevice. */
    val pairRequest = MutableLiveData<Any?>()
    /**
     * The pairRequest value itself is ignored; each emission saves whatever selectedDevice holds
     * at that moment.
     */
    val saveImeiLiveData = Transformations.switchMap(pairRequest) {
        wifiDataSource.saveImei(selectedDevice.value, SaveImeiObserver(this))
        saveImeiResult
    }
    val saveImeiResult = MutableLiveData<Int>()

    val wifiStatusInput = MutableLiveData<Pair<Boolean, Boolean>>()
    val wifiStatusLiveData = Transformations.switchMap(wifiStatusInput) {
        wifiDataSource.getWifiStatus(WifiInfoObserver(this, it))
        wifiStatusResult
    }
    val wifiStatusResult = MutableLiveData<WifiManagerBean?>()

    val subscribeInput = MutableLiveData<Any?>()
    /**
     * SubscribeObserver sets subscribeResult to its own current value, which still notifies
     * observers.
     */
    val subscribeLiveData = Transformations.switchMap(subscribeInput) {
        wifiDataSource.initSocketSubscribe(SubscribeObserver(this))
        subscribeResult
    }
    val subscribeResult = MutableLiveData<Any?>()

    val homeState = MutableLiveData<DeviceState>()
    val homeStateLiveData : LiveData<DeviceState> = homeState

    /**
     * getAllDevicesJob reads devices from this repository into homeState.
     */
    val deviceRepository = DeviceDatabaseRepository.getInstance()

}
