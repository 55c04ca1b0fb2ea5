/*
 * Runs the file screen's remote work on a shared VideoImageRepository: listing a page, resolving a
 * play address, downloading, deleting and checking that files exist. Each request method sets a
 * trigger LiveData, and the matching switchMap lambda then launches the repository call on
 * Dispatchers.IO and returns a result holder that the callback fills. switchMap runs only while
 * its derived LiveData is observed, so the screen has to observe fileListLive, playLive,
 * downloadLive, deleteLive or existLive before calling the request. Every request of a kind writes
 * into the same holder, so whichever callback finishes last sets the value observers see.
 */
package app.device.detail.handlers

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.data.repository.async.checkResourceExist
import app.data.repository.async.deleteFileRemote
import app.data.repository.async.DownloadFileRemoteCoroutine
import app.data.repository.async.VideoImageRepository
import app.data.repository.async.VideoListRemoteCoroutine
import app.data.repository.async.VideoPlayRemoteCoroutine
import com.evderel.dvr.dvrcompanionapp.data.bean.FileDownLoadBean
import com.evderel.dvr.dvrcompanionapp.data.bean.IFileBean
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileListViewModel : BaseViewModel() {
    val repository = VideoImageRepository(viewModelScope)
    val pageNumber = MutableLiveData<Int>()
    val fileList = MutableLiveData<List<IFileBean>>()
    val fileListLive: LiveData<List<IFileBean>> = Transformations.switchMap(pageNumber) {
        repository.scope?.launch(Dispatchers.IO) {
            // A null reply sets fileList to null instead of leaving the previous page in place.
            VideoListRemoteCoroutine(repository, it) { result -> fileList.setValue(result?.data) }.invoke()
        }
        fileList
    }
    fun requestFileList(page: Int) {
        pageNumber.setValue(page)
    }
    val playBean = MutableLiveData<VideoImageListBean>()
    val playResult = MutableLiveData<Pair<VideoImageListBean, Uri>>()
    val playLive: LiveData<Pair<VideoImageListBean, Uri>> = Transformations.switchMap(playBean) { bean ->
        repository.scope?.launch(Dispatchers.IO) {
            VideoPlayRemoteCoroutine(repository, bean) {
                // A null address is dropped, so a failed lookup emits nothing and playLive keeps
                // its prior pair.
                if (it != null) {
                    playResult.setValue(Pair(bean, it))
                }
            }.invoke()
        }
        playResult
    }
    fun requestPlay(bean: VideoImageListBean?) {
        if (bean != null) {
            playBean.setValue(bean)
        }
    }
    val eventBeans = MutableLiveData<List<VideoImageListBean>>()
    val downloadResult = MutableLiveData<List<FileDownLoadBean>>()
    val downloadLive: LiveData<List<FileDownLoadBean>> = Transformations.switchMap(eventBeans) {
        val beans = it
        repository.scope?.launch(Dispatchers.IO) {
            DownloadFileRemoteCoroutine(repository, beans) {
                downloadResult.setValue(it)
                it.toString()
            }.run()
        }
        downloadResult
    }
    fun requestDownload(listItem: List<VideoImageListBean>) {
        eventBeans.setValue(listItem)
    }
    val deleteBeans = MutableLiveData<List<VideoImageListBean>>()
    val deleteResult = MutableLiveData<Pair<Boolean, List<VideoImageListBean>>>()
    val deleteLive: LiveData<Pair<Boolean, List<VideoImageListBean>>> = Transformations.switchMap(deleteBeans) {
        val beans = it
        repository.scope?.launch(Dispatchers.IO) {
            repository.deleteFileRemote(beans) {
                it.toString()
                if (it != null) {
                    // On success the requested list comes back paired with true. Otherwise the
                    // reply's second element becomes the flag and the list is empty, so a reply of
                    // (false, true) emits (true, []).
                    if (it.first) {
                        deleteResult.setValue(Pair(true,beans))
                    } else if (!it.first) {
                        deleteResult.setValue(Pair(it.second, arrayListOf()))
                    }
                }
            }
        }
        deleteResult
    }
    fun requestDelete(listItem: List<VideoImageListBean>) {
        deleteBeans.setValue(listItem)
    }
    val existBeans = MutableLiveData<List<VideoImageListBean>>()
    val existResult = MutableLiveData<Pair<Boolean?, List<VideoImageListBean>>>()
    val existLive: LiveData<Pair<Boolean?, List<VideoImageListBean>>> = Transformations.switchMap(existBeans) {
        val beans = it
        // The existence result is delivered through BooleanResultCallback, which receives this
        // view model and the requested list, so how existResult is filled is up to that callback.
        repository.scope?.launch(Dispatchers.IO) { repository.checkResourceExist(beans, BooleanResultCallback(this@FileListViewModel, beans)) }
        existResult
    }
    fun checkFilesExist(listItem: List<VideoImageListBean>) {
        existBeans.setValue(listItem)
    }
}
