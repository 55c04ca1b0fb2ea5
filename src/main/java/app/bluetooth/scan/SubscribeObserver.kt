package app.bluetooth.scan

/**
 * Re-emits the current subscribe value to notify observers.
 */
class SubscribeObserver(private val viewModel: ConnectWifiSettingViewModel) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // Setting the current value again still notifies observers, even when it is null.
        viewModel.subscribeResult.value = viewModel.subscribeResult.value
    }
}
