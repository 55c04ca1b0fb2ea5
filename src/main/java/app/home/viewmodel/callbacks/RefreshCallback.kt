package app.home.viewmodel.callbacks

internal class RefreshCallback(private val scope: RefreshScope) : (Any?) -> Unit {
    /**
     * t is ignored, so any call, even with null, re-emits.
     */
    override fun invoke(t: Any?) {
        scope.viewModel.run {
            // re-emits the current value to notify observers again
            refreshLiveData.value = refreshLiveData.value
        }
    }
}
