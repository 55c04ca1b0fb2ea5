/*
 * Callback that publishes one dashcam's online-status string to imeiPairLiveData; a null imei is
 * keyed as an empty string.
 */
package app.home.viewmodel.callbacks

class OnlineStatusCallback(private val viewModel: HomeDeviceListViewModel, private val imei: String?): (String) -> Unit {
    /**
     * Tags the status with the IMEI it was requested for, so results can be told apart.
     */
    override fun invoke(status: String) = viewModel.imeiPairLiveData.setValue(Pair(imei.orEmpty(), status))
}
