/*
 * Callback that puts a device status value into deviceStatusLiveData of HomeDeviceListViewModel.
 */
package app.home.viewmodel.callbacks

internal class DeviceStatusCallback(private val scope: HomeDeviceListViewModel) : (Int?) -> Unit {

    /**
     * Forwards t unchanged, null included; setValue must run on the main thread.
     */
    override fun invoke(t: Int?) {
        scope.run {
            deviceStatusLiveData.value = t
        }
    }
}
