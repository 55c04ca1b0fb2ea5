package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

/**
 * True only when every file exists, so an empty list reports true.
 */
suspend fun VideoImageRepository.checkResourceExist(
    fileList: List<VideoImageListBean?>,
    resultCallback: (Boolean?) -> Unit
) {
    try {
        var result = true
        fileList.forEach {
            result = netManager.checkResource(it?.path) && result
        }
        onGetResponse(resultCallback, result)
    } catch (e: Exception) {
        // Any exception reports null, which is distinct from a false check result.
        onGetResponse(resultCallback, null)
    }
}
