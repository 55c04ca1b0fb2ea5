package app.data.repository.async

import com.evderel.dvr.dvrcompanionapp.data.bean.FileDownLoadBean
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

import kotlinx.coroutines.launch

import m.a.j0

/**
 * Download files by coroutine
 *
 * @param resultCallback the callback function of download file.
 *
 */
class DownloadFileRemoteCoroutine(
    private val repository: VideoImageRepository,
    private val eventBeans: List<VideoImageListBean?>,
    private val resultCallback: (eventFileList: MutableList<FileDownLoadBean>) -> Unit
) {

    suspend fun run() {
        try {
            val fileList = mutableListOf<FileDownLoadBean>()
            for (i in eventBeans.indices) {
                val eventBean = eventBeans[i]
                if (eventBean == null) {
                    continue
                }
                // A bean without a type is skipped entirely and gets no entry in the list, unlike
                // a failed check, which still adds one.
                val beanType = eventBean.type ?: continue
                val type = beanType.toInt()
                val isSuccessfulDownLoad = repository.netManager.checkResource2(eventBean.path)
                if (isSuccessfulDownLoad) {
                    logD(repository.logTag, "tile: ${eventBean.tile}, path: ${eventBean.path}")

                    val inputStream =
                        repository.netManager.download(type, eventBean.tile, eventBean.path)

                    val uri = repository.netManager.getVideoUri(type, eventBean.tile, eventBean.path)
                    val fileName = inputStream.saveToFile(uri, eventBean.path)

                    // Tell the remote side that this file has been fetched
                    repository.scope?.launch(j0.b_3) {
                        DownloadSuccessRemoteCoroutine(repository, eventBean).run()
                    }

                    // The report runs in its own coroutine and is not awaited, so the file is
                    // listed whatever the report's outcome; with a null scope no report is sent.
                    fileList.add(
                        FileDownLoadBean(fileName, eventBean.path)
                    )
                } else {
                    // "-1" as the file name marks a path whose resource check failed, so the
                    // caller still sees that path.
                    fileList.add(FileDownLoadBean("-1", eventBean.path))
                }
            }
            logD(repository.logTag, "stream: $fileList")
            repository.notifyResult(resultCallback, fileList)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception discards the entries gathered so far, and the callback receives an
            // empty list.
            repository.notifyResult(resultCallback, mutableListOf())
        }
    }
}
