package app.home.viewmodel.callbacks

internal class RefreshCallback(private val scope: HomeDeviceListViewModel) : (Any?) -> Unit {
    /**
     * t is ignored, so any call, even with null, re-emits.
     */
    override fun invoke(t: Any?) {
        scope.run {
            // re-emits the current value to notify observers again
            subscribeLiveData.value = subscribeLiveData.value
        }
    }
}
