/*
 * Deletes remote files only after confirming every path exists, and reports Pair(deleted,
 * allExisted) through the callback.
 */
package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

suspend fun VideoImageRepository.deleteFileRemote(
    eventBeans: List<VideoImageListBean?>,
    resultCallback: (Pair<Boolean, Boolean>) -> Unit
) {
    try {
        val validFileList = mutableListOf<String?>()
        eventBeans.map {
            if (netManager.checkResource(it?.path)) {
                validFileList.add(it?.path)
            }
        }
        // One missing file skips the deletion, so 3 beans with 2 found gives Pair(false, false).
        val isResourceExist = validFileList.size == eventBeans.size
        if (isResourceExist) {
            val result = netManager.deleteFiles(validFileList)
            onGetResponse(resultCallback, Pair(result, true))
        } else {
            onGetResponse(resultCallback, Pair(false, false))
        }
    } catch (e: Exception) {
        // A thrown exception still reports true as the second flag.
        onGetResponse(resultCallback, Pair(false, true))
    }
}
