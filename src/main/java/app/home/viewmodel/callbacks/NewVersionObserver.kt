package app.home.viewmodel.callbacks

class NewVersionObserver(private val viewModel: HomeDeviceListViewModel): (Triple<String?, String?, Boolean>?) -> Unit {
    /**
     * Forwards the result unchanged to newVersionLiveData, which versionCheckResult returns.
     */
    override fun invoke(result: Triple<String?, String?, Boolean>?) {
        viewModel.apply {
            newVersionLiveData.setValue(result)
        }
    }
}
