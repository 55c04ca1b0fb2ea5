/*
 * Sets wifiStatusLiveData to a WifiManagerBean built from the two captured flags and the given,
 * possibly null, WifiInfo; LiveData allows this setter only on the main thread.
 */
package app.home.viewmodel.callbacks

import android.net.wifi.WifiInfo
import com.evderel.dvr.dvrcompanionapp.data.bean.WifiManagerBean

internal class WifiInfoCallback(
    private val scope: HomeDeviceListViewModel,
    private val its: Pair<Boolean, Boolean>
) : (WifiInfo?) -> Unit {
    override fun invoke(wifiInfo: WifiInfo?) {
        scope.wifiStatusLiveData.value =
            WifiManagerBean(its.first, its.second, wifiInfo)
    }
}
