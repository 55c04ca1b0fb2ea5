/*
 * Holds the home screen's device view state: loadAllDevices and deleteDevices each launch a
 * coroutine in viewModelScope that calls this package's extension functions, which write
 * viewStateMutable, while observers read the read-only viewState.
 */
package app.home.viewmodel.callbacks

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.async.DeviceDatabaseRepository
import app.home.model.DeviceState
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData as r

class HomeActivityViewModel : BaseViewModel() {
    val deviceRepository = DeviceDatabaseRepository.getInstance()

    //live data
    val viewStateMutable : r<DeviceState> = r()
    val viewState : LiveData<DeviceState> = viewStateMutable

    fun loadAllDevices() = viewModelScope.launch { getAllDevices() }

    fun deleteDevices(list: List<DeviceEntity>) = viewModelScope.launch { deleteDeviceList(list) }
}
