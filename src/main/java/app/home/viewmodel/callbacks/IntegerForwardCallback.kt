package app.home.viewmodel.callbacks

internal class IntegerForwardCallback(private val scope: IntegerScope) : (Int?) -> Unit {

    /**
     * Forwards t unchanged, null included; setValue must run on the main thread.
     */
    override fun invoke(t: Int?) {
        scope.viewModel.run {
            integerLiveData.value = t
        }
    }
}
