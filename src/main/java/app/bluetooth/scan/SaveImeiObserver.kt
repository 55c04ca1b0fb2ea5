package app.bluetooth.scan

/**
 * Publishes the result of saving the device.
 */
class SaveImeiObserver(private val viewModel: ConnectWifiSettingViewModel) : (Int?) -> Unit {
    override fun invoke(result: Int?) {
        // A null result is published as is; observers must handle null.
        viewModel.saveImeiResult.value = result
    }
}
