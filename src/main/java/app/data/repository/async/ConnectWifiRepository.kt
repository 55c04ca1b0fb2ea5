/*
 * Runs device and Wi-Fi queries as coroutines on the IO dispatcher of the injected scope, and
 * hands each result, with the caller's callback, to the base class's onGetResponse. If scope is
 * null, nothing is launched and the callback is never reached. Exceptions are caught inside each
 * coroutine and mostly passed on as null or 0.
 */
package app.data.repository.async

import android.net.wifi.WifiInfo
import android.util.Log
import app.base.BaseRepositoryCoroutine
import app.net.client.NetworkManager
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData
import com.evderel.dvr.dvrcompanionapp.data.pair.wifi_new_flow.SysWifiManager
import com.evderel.dvr.dvrcompanionapp.data.repository.db.entity.DeviceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectWifiRepository(override val scope: CoroutineScope?) : BaseRepositoryCoroutine() {

    private val tag = ConnectWifiRepository::class.java.simpleName + "=="
    private val repository = DeviceDatabaseRepository.getInstance()

    fun getImei(resultCallback: (result: BaseData<String>?) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                val r = NetworkManager.getInstance().client.getImei("")
                Log.i(tag,"imei data: ${r}")
                onGetResponse(resultCallback,r)
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the callback receives null, so callers must treat null as "no IMEI".
                onGetResponse(resultCallback,null)
            }
        }
    }

    fun getWifiStatus(resultCallback: (result: WifiInfo?) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                val r = SysWifiManager.getValidConnectionInfo()
                onGetResponse(resultCallback,r)
            } catch (e: Exception) {
                e.printStackTrace()
                onGetResponse(resultCallback,null)
            }
        }
    }

    /**
     * Unlike the other methods, an exception here only prints a stack trace, so the callback is
     * reached only when subscribe() returns.
     */
    fun initSocketSubscribe(resultCallback: (result: Any) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                val r = NetworkManager.getInstance().subscribe()
                onGetResponse(resultCallback,r)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun saveImei(entity: DeviceEntity?,resultCallback: (result: Int) -> Unit) {
        scope?.launch(Dispatchers.IO) {
            try {
                // r stays 1 whether or not entity was null, so 1 means only that insertDevice did
                // not throw.
                var r = 1
                if(entity!=null)
                    repository.insertDevice(entity)
                onGetResponse(resultCallback,r)
            } catch (e: Exception) {
                e.printStackTrace()
                // 0 is reached only when insertDevice throws.
                onGetResponse(resultCallback,0)
            }
        }
    }


}
