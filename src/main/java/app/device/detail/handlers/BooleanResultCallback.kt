/*
 * Publishes a Boolean result, which may be null, paired with its item list to the view model's
 * existResult holder.
 */
package app.device.detail.handlers

import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

class BooleanResultCallback(private val viewModel: FileListViewModel, private val itemList: List<VideoImageListBean>) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        result.toString()
        viewModel.existResult.value = Pair(result, itemList)
    }
}
