/*
 * Shows the device's continuous-recording videos in a swipe-to-refresh list and lets the user
 * play, download or delete them. initData wires the header and bottom-bar buttons to listener
 * objects and asks the view model for the file list. Each view-model request is answered through a
 * LiveData that an observer in initObserver handles. Those observers refill the shared videoList,
 * fill in per-row paths, report download and delete results in snackbars, and open the player once
 * a file is confirmed to exist. Whether selection mode is on is read from the header label's text.
 */
package com.evderel.dvr.dvrcompanionapp.ui.device.continous

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.evderel.dvr.dvrcompanionapp.R
import com.evderel.dvr.dvrcompanionapp.base.acitivty.BaseViewBindingActivity
import com.evderel.dvr.dvrcompanionapp.data.bean.VideoImageListBean
import com.evderel.dvr.dvrcompanionapp.ui.device.VideoPlayActivity
import app.device.detail.handlers.FileListViewModel
import app.ui.device.continuous.listeners.DownloadClick
import app.ui.device.continuous.listeners.DeleteClick
import app.ui.device.continuous.listeners.FinishOnClick
import app.ui.device.continuous.listeners.RefreshListener
import app.ui.device.continuous.listeners.SelectAllClick
import app.ui.device.continuous.listeners.VideoListAdapter
import app.ui.binding.SwipeListBinding
import app.util.SnackbarHelper
import app.ext.clickDelay
import app.dialog.TitleDialogFragment

class ContinuousVideoListActivity: BaseViewBindingActivity<FileListViewModel, SwipeListBinding>()  {
    /**
     * The same instance is handed to the adapter at construction, so the fileListLive observer
     * clears and refills it in place and then notifies the adapter.
     */
    private val videoList: MutableList<VideoImageListBean> = ArrayList()
    /**
     * Built on first access, which happens in initData when it is attached to the RecyclerView.
     * The callback branches on the id of the view that was clicked.
     */
    val adapter: VideoListAdapter by lazy {
        VideoListAdapter(videoList) { view, bean ->
            when (view.id) {
                R.id.cv_base-> showDownloadConfirm(bean)
                // A radio tap only recounts here, reading isChoose from adapter.data.
                R.id.radio -> updateSelectionCount()
                R.id.v_click_item -> {
                    // The label text doubles as the mode flag. When it reads the cancel string
                    // (selection mode), a row tap toggles that row's selection; otherwise the row
                    // is opened for playback.
                    if (getString(R.string.common_cancel) == binding.ilBase.tvSelect.text.toString()) {
                        adapter.toggleItem(view, bean,  true)
                        updateSelectionCount()
                    } else {
                        // Playback does not start here: the loading view stays up until existLive
                        // reports whether the file exists, and only then is VideoPlayActivity
                        // opened.
                        loadingFragment(true)
                        mViewModel.checkFilesExist(listOf(bean))
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSelectionCount() {
        // Example: with 3 of 10 rows chosen, the bottom bar shows and the label is formatted with
        // 3. With 0 chosen, the bar is hidden.
        val selectedCount = adapter.data.count{ it.isChoose }
        binding.clBottom.visibility = if (selectedCount > 0) View.VISIBLE else View.GONE
        binding.ilBottom.tvSelectContent.text =  getString(R.string.continuous_video_selected).format(selectedCount)
    }

    override fun getViewBinding(): SwipeListBinding {
        return SwipeListBinding.inflate(layoutInflater)
    }

    fun showDownloadConfirm(bean: VideoImageListBean?) {
        TitleDialogFragment.newInstance(getString(R.string.confirm_save_videos)).also { dialog ->
            dialog.onClickListener = DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    // Only a button value of 1 is acted on; any other value closes the dialog
                    // without a request.
                    1 -> {
                        // When isAlive is false, nothing is collected and no download is
                        // requested.
                        if (!isAlive) return@OnClickListener
                        val list = ArrayList<VideoImageListBean>()
                        // A null bean means the bottom-bar action, which gathers every chosen row.
                        // A non-null bean comes from a long press on a single row.
                        if (bean == null) {
                            for (item in adapter.data) {
                                if (item.isChoose) list.add(item)
                            }
                        } else {
                            list.add(bean)
                        }
                        // An empty result, such as the bottom-bar action with no rows chosen,
                        // shows a toast and sends no request.
                        if (list.size < 1) showToast(getString(R.string.plaese_choose_file))
                        else {
                            // The loading view is cleared by the downloadLive observer once the
                            // result arrives.
                            loadingFragment(true, false)
                            mViewModel.requestDownload(list)
                        }
                    }
                }
            }
            dialog.show(supportFragmentManager, null)
        }
    }

    override fun initData() {
        super.initData()
        binding.ilBase.icon.run {
            visibility = View.VISIBLE
            clickDelay(FinishOnClick(this@ContinuousVideoListActivity))
        }
        binding.ilBase.tvSelect.run {
            text =  getString(R.string.select_all)
            visibility = View.VISIBLE
            clickDelay(SelectAllClick(this@ContinuousVideoListActivity))
        }
        binding.ilBottom.ivShare.run {
            clickDelay(DownloadClick(this@ContinuousVideoListActivity))
        }
        binding.ilBottom.ivDelete.run {
            clickDelay(DeleteClick(this@ContinuousVideoListActivity))
        }
        binding.ilBase.tvTitle.text = getString(R.string.file_list)
        binding.srlRefresh.run {
            // The spinner is set by hand for the first load and is cleared by the first
            // fileListLive emission.
            isRefreshing = true
            setOnRefreshListener(RefreshListener(this@ContinuousVideoListActivity))
        }
        binding.recyclerView.run {
            adapter = this@ContinuousVideoListActivity.adapter
            layoutManager = LinearLayoutManager(context)
        }
        // The resulting list arrives through fileListLive.
        mViewModel.requestFileList(100)
    }

    override fun initViewModel(): FileListViewModel = getActivityScopeViewModel(FileListViewModel::class.java)

    override fun initObserver() {
        super.initObserver()
        mViewModel.fileListLive.observe(this) {
            // This runs even for a null emission; in that case the old rows stay, but the
            // selection label and the bottom bar are still reset below.
            binding.srlRefresh.isRefreshing = false
            it?.run {
                videoList.clear()
                forEachIndexed { index, l ->
                    videoList.add(VideoImageListBean (
                        l.name, l.path, size = l.size.toString(),type = l.getType()))
                    // One play request is sent per new row. Its answer comes back on playLive and
                    // is matched to the row by equality.
                    mViewModel.requestPlay(videoList[index])
                }
                it.toString()
            }
            adapter.notifyDataSetChanged()
            // Putting the select-all text back turns selection mode off, because row taps compare
            // this label with the cancel string.
            binding.ilBase.tvSelect.text = getString(R.string.select_all)
            binding.clBottom.visibility = View.GONE
            binding.footer.titleText.run {
                text = getString(R.string.file_end)
                // The end-of-list footer is shown only when no videos were loaded.
                visibility =  if (videoList.size < 1)  View.VISIBLE else View.GONE
            }
        }
        mViewModel.downloadLive.observe(this) {
            loadingFragment(false)
            it?.run {
                // An empty result list means the download failed as a whole.
                if (isEmpty()) {
                    SnackbarHelper.showSnackbar(binding.root, getString(R.string.download_error), -1)
                } else {
                    // An entry whose fileName is "-1" counts as failed. Example: 5 results with 2
                    // such entries give successCount 3, which hits the else branch: "3 File
                    // success,2 File fail" followed by the name-existed text.
                    val errorCount = filter { it.fileName == "-1" }.size
                    val successCount = size - errorCount
                    var message :String
                    // Zero successes means every file failed; a successCount equal to size means
                    // none failed.
                    when (successCount) {
                        0 -> {
                            message = "$errorCount File ${getString(R.string.fail)},${getString(R.string.name_existed)}!"
                        }
                        size -> {
                            message = "$size File ${getString(R.string.success)}"
                        }
                        else -> {
                            message =
                                "${size-errorCount} File ${getString(R.string.success)},${errorCount} File ${
                                    getString(
                                        R.string.fail
                                    )
                                } ${getString(R.string.name_existed)}"
                        }
                    }
                    SnackbarHelper.showSnackbar(binding.root, message, 0)
                }
            }
        }
        mViewModel.playLive.observe(this) { f ->
            f?.run {
                // The whole list is scanned, so every row equal to the returned bean gets the path
                // and is redrawn.
                videoList.forEachIndexed { index, videoImageListBean ->
                    if (first == videoImageListBean) {
                        videoImageListBean.downloadPath = second.toString()
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
        mViewModel.deleteLive.observe(this) { f ->
            loadingFragment(false)
            f?.run {
                // The deleted-item list decides the outcome. An empty list reports through the
                // Boolean: true shows the delete_not text, and false shows the failure message.
                second?.run {
                    if (isEmpty()) {
                        if (first) SnackbarHelper.showSnackbar(binding.clBottom, getString(R.string.delete_not), -1)
                        else if (!first) SnackbarHelper.showSnackbar(binding.clBottom, "File ${getString(R.string.fail)},${getString(R.string.delete_error)}.", 0)
                    } else {
                        // Each non-null deleted item is removed from the adapter, and the count is
                        // then refreshed so the bottom bar hides once nothing chosen remains.
                        forEach {
                            it?.run {
                                adapter.remove(this)
                            }
                        }
                        updateSelectionCount()
                    }
                }
            }
        }
        mViewModel.existLive.observe(this) { f ->
            loadingFragment(false)
            // first is a nullable Boolean handled in three ways. true opens the player with the
            // first bean in second, false reports a failure, and null shows the previous_error
            // text.
            when(f.first){
                true -> {
                    startActivityWithTransition(Intent(
                        this@ContinuousVideoListActivity,
                        VideoPlayActivity::class.java
                    ).apply {
                        val itemVideoBean = f.second[0]
                        putExtra("ITEM_VIDEO", itemVideoBean)
                    })
                }
                false -> SnackbarHelper.showSnackbar(binding.clBottom, "File ${getString(R.string.fail)}", -1)
                null -> SnackbarHelper.showSnackbar(binding.clBottom, getString(R.string.previous_error), -1)
            }
        }
    }

}
