/*
 * Callback that BleScanViewModel.getPairWords hands to PairWordsCoroutine; it maps the pair-words
 * reply onto the view model's pairState, which the pairing screen observes.
 */
package app.bluetooth.scan

import app.ui.pair.wifi.state.WifiSsidState
import com.evderel.dvr.dvrcompanionapp.data.bean.BaseData

/**
 * Publishes the loaded pair words, or the empty state when the request failed.
 */
class PairWordsObserver(private val viewModel: BleScanViewModel) : (BaseData<List<String>>?) -> Unit {
    override fun invoke(result: BaseData<List<String>>?) {
        // A null result or any code other than 200 publishes Empty, never Failed.
        if (result?.code == 200) {
            viewModel.pairStateSource.value = WifiSsidState.Loaded(result.data)
        } else {
            viewModel.pairStateSource.value = WifiSsidState.Empty
        }
    }
}
