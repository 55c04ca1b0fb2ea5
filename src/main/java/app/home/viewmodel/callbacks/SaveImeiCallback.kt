/*
 * Callback that puts the save result, an Int or null, into saveImeiLiveData of
 * HomeDeviceListViewModel.
 */
package app.home.viewmodel.callbacks

internal class SaveImeiCallback(private val scope: HomeDeviceListViewModel) : (Int?) -> Unit {

    /**
     * Forwards t unchanged, null included; setValue must run on the main thread.
     */
    override fun invoke(t: Int?) {
        scope.run {
            saveImeiLiveData.value = t
        }
    }
}
