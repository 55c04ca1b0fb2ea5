/*
 * Downloads a batch of event files from the device one at a time, saves each into app storage and
 * reports the saved paths back. For each entry, run checks the resource, downloads the stream,
 * writes it with saveToFile, starts a separate success report on the repository scope and records
 * a FileDownLoadBean. A file that fails the check gets the name "-1". The finished list goes to
 * onGetResponse with the callback. Any exception abandons the batch and delivers an empty list
 * instead.
 */
package app.data.repository.async

import android.net.Uri
import android.os.Environment
import android.util.Log
import app.base.BaseApplication
import com.evderel.dvr.dvrcompanionapp.data.bean.FileDownLoadBean
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import java.io.InputStream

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
                // Entries with no type are left out of the result entirely, unlike files that fail
                // the check, which still get a "-1" entry.
                val beanType = eventBean.type ?: continue
                val type = beanType.toInt()
                val isSuccessfulDownLoad = repository.netManager.checkResource(eventBean.path)
                if (isSuccessfulDownLoad) {
                    logD(repository.logTag, "tile: ${eventBean.tile}, path: ${eventBean.path}")

                    val inputStream =
                        repository.netManager.download(type, eventBean.tile, eventBean.path)

                    val uri = repository.netManager.buildPlayUri(type, eventBean.tile, eventBean.path)
                    // saveToFile throws on a null stream. The outer catch then reports an empty
                    // list, even for files already saved in this batch.
                    val fileName = inputStream.saveToFile(uri, eventBean.path)

                    // Tell the remote side that this file has been fetched
                    repository.scope?.launch(Dispatchers.IO) {
                        DownloadSuccessRemoteCoroutine(repository, eventBean).run()
                    }

                    // The report is launched without waiting for it, so this entry is added before
                    // the remote side is told. A null scope skips the report.
                    fileList.add(
                        FileDownLoadBean(fileName, eventBean.path)
                    )
                } else {
                    // "-1" marks a file that failed checkResource, so callers must tell it apart
                    // from a saved path.
                    fileList.add(FileDownLoadBean("-1", eventBean.path))
                }
            }
            logD(repository.logTag, "stream: $fileList")
            repository.onGetResponse(resultCallback, fileList)
        } catch (e: Exception) {
            e.printStackTrace()
            repository.onGetResponse(resultCallback, mutableListOf())
        }
    }
}

fun logD(tag: String, msg: String) {
    Log.d(tag, msg)
}

/**
 * Copies a downloaded file into the app's own storage (Pictures for still images, type 200, Movies
 * otherwise) under the name the play uri carries, closes the stream and returns the file's path.
 */
fun InputStream?.saveToFile(uri: Uri, path: String?): String {
    val input = this ?: throw IOException("no stream for $path")
    val context = BaseApplication.appContext
    // For example, a uri with type=200 lands in Pictures, while any other type or no type
    // parameter lands in Movies.
    val dir = if (uri.getQueryParameter("type") == "200") Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_MOVIES
    val name = uri.getQueryParameter("name") ?: File(path.orEmpty()).name
    // Falls back to internal filesDir when getExternalFilesDir returns null. A file with the same
    // name is overwritten.
    val file = File(context.getExternalFilesDir(dir) ?: context.filesDir, name)
    // Both streams close even if copyTo throws.
    input.use { stream -> file.outputStream().use { stream.copyTo(it) } }
    return file.absolutePath
}
