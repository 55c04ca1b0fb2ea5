/*
 * Bridges device ADAS settings and device status calls on a shared VideoImageRepository to
 * LiveData. Setting a trigger field runs its switchMap lambda, which starts a repository request
 * or registration and returns a result holder that the callback fills later. switchMap runs only
 * while its derived LiveData has an active observer, so a screen must observe deviceStatusLive,
 * adasLive, adasResultLive, socketLive or statusLive before setting the matching trigger.
 */
package app.device.detail.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.async.SetAdasRemoteCoroutine
import app.data.repository.async.VideoImageRepository
import com.evderel.dvr.dvrcompanionapp.data.bean.AdasInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.bean.NotifyData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdasViewModel : BaseViewModel() {
    val repository = VideoImageRepository(viewModelScope)
    val deviceImei = MutableLiveData<String>()
    val deviceStatus = MutableLiveData<String>()
    val deviceStatusLive: LiveData<String> = Transformations.switchMap(deviceImei) {
        repository.getDeviceStatusRemote(it) { result ->
            deviceStatus.setValue(result)
        }
        deviceStatus
    }
    val adasSettings = MutableLiveData<AdasInfo>()
    val adasResult = MutableLiveData<BaseData<AdasInfo>>()
    /**
     * adasLive and adasResultLive both return the same adasResult, so a reply to a settings write
     * and a socket push both reach observers of either one.
     */
    val adasLive: LiveData<BaseData<AdasInfo>> = Transformations.switchMap(adasSettings) {
        repository.scope?.launch(Dispatchers.IO) {
            SetAdasRemoteCoroutine(repository, it) { result -> adasResult.setValue(result) }.run()
        }
        adasResult
    }
    val adasQuery = MutableLiveData<Any>()
    val adasResultLive: LiveData<BaseData<AdasInfo>> = Transformations.switchMap(adasQuery) {
        repository.registerSocket { notify ->
            notify?.let {
                (it.data as? AdasInfo)?.let {
                    // A pushed AdasInfo is wrapped with code 200 so it has the same shape as the
                    // result of a settings write.
                    adasResult.setValue(BaseData<AdasInfo>().apply {
                        this.data = it
                        this.code = 200
                    })
                }
            }
        }
        adasResult
    }
    val socketRegister = MutableLiveData<Any>()
    val notifyData = MutableLiveData<NotifyData>()
    val socketLive: LiveData<NotifyData> = Transformations.switchMap(socketRegister) {
        repository.unRegisterSocket { notifyData.setValue(it) }
        notifyData
    }
    val statusTrigger = MutableLiveData<Any>()
    val statusResult = MutableLiveData<Int>()
    val statusLive: LiveData<Int> = Transformations.switchMap(statusTrigger) {
        repository.registerDeviceStatus { statusResult.setValue(it) }
        statusResult
    }
}
